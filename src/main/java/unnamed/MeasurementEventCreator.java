/*
 * Parcelable creator that rebuilds a zzcl event from a SafeParcel-encoded Parcel. It reads the
 * object header to find where the object ends, then decodes tagged fields up to that position,
 * dispatching on field id. Finally it constructs the event from the collected values.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.internal.measurement.zzcl;

public final class MeasurementEventCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      int end = SafeParcelReader.validateObjectHeader(in);
      // Fields absent from the parcel keep these defaults: 0, null or false.
      long long1 = 0L;
      long long2 = 0L;
      String string4 = null;
      String string5 = null;
      String string6 = null;
      Bundle bundle7 = null;
      String string8 = null;
      boolean flag3 = false;

      while(in.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(in);
         // Fields may arrive in any order, and a repeated id overwrites the earlier value.
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            long1 = SafeParcelReader.readLong(in, header);
            break;
         case 2:
            long2 = SafeParcelReader.readLong(in, header);
            break;
         case 3:
            flag3 = SafeParcelReader.readBoolean(in, header);
            break;
         case 4:
            string4 = SafeParcelReader.createString(in, header);
            break;
         case 5:
            string5 = SafeParcelReader.createString(in, header);
            break;
         case 6:
            string6 = SafeParcelReader.createString(in, header);
            break;
         case 7:
            bundle7 = SafeParcelReader.createBundle(in, header);
            break;
         case 8:
            string8 = SafeParcelReader.createString(in, header);
            break;
         default:
            // Unknown ids are skipped by their encoded size, so unrecognised fields do not stop
            // decoding.
            SafeParcelReader.skipUnknownField(in, header);
         }
      }

      // Throws unless reading stopped exactly at the end position.
      SafeParcelReader.ensureAtEnd(in, end);
      // Constructor order differs from field ids: the boolean from field 3 goes third, after both
      // longs.
      return new zzcl(long1, long2, flag3, string4, string5, string6, bundle7, string8);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzcl[size];
   }
}
