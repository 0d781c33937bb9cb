/*
 * Reports whether one fixed package is installed, by looking it up in the package manager and
 * treating a not-found error as absence.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether Huawei Mobile Services (its core package) are installed. */
public final class HmsAvailability {
    private static final String HMS_CORE_PACKAGE = "com.huawei.hwid";

    public static boolean isAvailable(Context context) {
        try {
            // Flags 0 asks for no extra details; only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(HMS_CORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
