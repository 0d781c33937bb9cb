package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzad;

/**
 * Reads a zzad whose only known field, id 1, holds a boolean.
 */
public final class BooleanParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        // Stays false when field 1 is absent; if it appears twice the last value wins.
        boolean value = false;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            // Only field 1 is known; everything else is skipped
            if (ParcelReader.getFieldId(header) != 1) {
                ParcelReader.skipField(parcel, header);
                continue;
            }
            value = ParcelReader.readBoolean(parcel, header);
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzad(value);
    }

    @Override
    public final Object[] newArray(int size) {return new zzad[size];}
}
