/*
 * Parcelable creator that decodes a SavePasswordResult from a SafeParcel-encoded Parcel. It reads
 * only field 1, as a PendingIntent, and skips every other field.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.auth.api.identity.SavePasswordResult;

public final class SavePasswordResultCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      int end = SafeParcelReader.validateObjectHeader(in);
      // Stays null if field 1 is absent, and the result is then built with null.
      PendingIntent intent = null;

      while(in.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(in);
         if (SafeParcelReader.getFieldId(header) != 1) {
            SafeParcelReader.skipUnknownField(in, header);
         } else {
            intent = SafeParcelReader.createParcelable(in, header, PendingIntent.CREATOR);
         }
      }

      // Throws unless reading stopped exactly at the object's end.
      SafeParcelReader.ensureAtEnd(in, end);
      return new SavePasswordResult(intent);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SavePasswordResult[size];
   }
}
