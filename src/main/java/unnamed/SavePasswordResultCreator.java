package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SavePasswordResult;

/**
 * Rebuilds SavePasswordResult from a field stream.
 */
public final class SavePasswordResultCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      int end = ParcelReader.readHeader(in);
      PendingIntent intent = null;

      // Only field id 1, the PendingIntent, is read; every other field is skipped.
      while(in.dataPosition() < end) {
         int header = ParcelReader.readObjectHeader(in);
         if (ParcelReader.getFieldId(header) != 1) {
            ParcelReader.skipUnknownField(in, header);
         } else {
            intent = ParcelReader.readParcelable(in, header, PendingIntent.CREATOR);
         }
      }

      ParcelReader.finishHeader(in, end);
      // The intent stays null if field 1 is absent.
      return new SavePasswordResult(intent);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SavePasswordResult[size];
   }
}
