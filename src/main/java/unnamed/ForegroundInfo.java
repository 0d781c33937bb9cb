/*
 * Immutable value holding a notification id, a Notification and a foreground service type, with
 * value-based equality, hashing and a debug string.
 */
package unnamed;

import android.app.Notification;

public final class ForegroundInfo {

    private final int mNotificationId;
    private final Notification mNotification;
    private final int mForegroundServiceType;

    public ForegroundInfo(
            int notificationId,
            Notification notification,
            int foregroundServiceType) {
        mNotificationId = notificationId;
        mNotification = notification;
        mForegroundServiceType = foregroundServiceType;
    }

    public int getForegroundServiceType() {
        return mForegroundServiceType;
    }

    public Notification getNotification() {
        return mNotification;
    }

    public int getNotificationId() {
        return mNotificationId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // The exact class check, together with the final class, means only ForegroundInfo
        // instances can compare equal.
        if (object == null || getClass() != object.getClass()) return false;

        ForegroundInfo that = (ForegroundInfo) object;

        if (mNotificationId != that.mNotificationId) return false;
        if (mForegroundServiceType != that.mForegroundServiceType) return false;
        // The notification is compared last through its own equals; a null notification here would
        // throw NullPointerException.
        return mNotification.equals(that.mNotification);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination of id, service type and notification hash, in
        // that order; e.g. id 1 and type 2 give 31*1+2 = 33 before the notification hash is folded
        // in.
        int result = mNotificationId;
        result = 31 * result + mForegroundServiceType;
        result = 31 * result + mNotification.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ForegroundInfo{"
                + "mNotificationId=" + mNotificationId
                + ", mForegroundServiceType=" + mForegroundServiceType
                + ", mNotification=" + mNotification
                + '}';
    }
}
