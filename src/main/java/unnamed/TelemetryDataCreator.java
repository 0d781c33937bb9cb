package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;

import java.util.ArrayList;

/**
 * Rebuilds TelemetryData from a SafeParcelable-style field stream, where each field carries its
 * own id and length.
 */
public final class TelemetryDataCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        ArrayList invocations = null;
        int version = 0;

        // Fields may arrive in any order; unknown ids are skipped so newer writers stay readable.
        while (in.dataPosition() < end) {
            int header = ParcelReader.readObjectHeader(in);

            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    version = ParcelReader.readInt(in, header);
                    break;
                case 2:
                    invocations = ParcelReader.readTypedList(in, header, MethodInvocation.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, header);
            }
        }

        ParcelReader.finishHeader(in, end);
        // A missing field 2 leaves invocations null.
        return new TelemetryData(version, invocations);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TelemetryData[size];
    }
}
