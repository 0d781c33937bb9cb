package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads of binder call arguments.
 */
final class ParcelHelper {
    private ParcelHelper() {}

    /** A parcelable written after a non-zero int, or null after a 0. */
    static Parcelable readParcelable(Parcel in, Parcelable.Creator creator) {
        // The int is a presence flag. It is consumed even when null is returned, so later reads
        // stay aligned.
        return in.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(in);
    }

    /** Throws when the call left data unread. */
    static void finishRead(Parcel in) {
        int unread = in.dataAvail();
        // Leftover bytes mean the caller and this side disagree on the argument layout.
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
