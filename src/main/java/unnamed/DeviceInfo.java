package unnamed;

import android.content.res.Resources;

/** Facts about the device the app runs on. */
public final class DeviceInfo {
    /** A tablet is a device whose smallest screen width is at least 600 dp. */
    public static boolean isTablet() {
        // Uses the system's configuration, so an app-level configuration override does not change
        // the answer.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
