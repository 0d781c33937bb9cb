/*
 * Parcelable creator that decodes TelemetryData from a SafeParcel-encoded Parcel. Field 1 gives
 * the version as an int and field 2 a typed list of MethodInvocation objects; other fields are
 * skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;

import java.util.ArrayList;

public final class TelemetryDataCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        // Absent fields leave the list null and the version 0 in the built object.
        ArrayList invocations = null;
        int version = 0;

        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);

            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(in, header);
                    break;
                case 2:
                    invocations = SafeParcelReader.createTypedList(in, header, MethodInvocation.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }

        // Throws unless decoding ended exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(in, end);
        return new TelemetryData(version, invocations);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TelemetryData[size];
    }
}
