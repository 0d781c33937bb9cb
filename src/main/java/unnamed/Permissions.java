package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Runtime permission checks and requests. */
public final class Permissions {
    public static boolean isGranted(Context context, String permission) {
        // Checks this app's current grant only; no prompt is shown.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks the user for the permissions; false when there is no activity to ask from. */
    public static boolean request(Activity activity, String[] permissions, int code) {
        if (activity == null) {
            return false;
        }
        // The answer arrives later in the activity's onRequestPermissionsResult with this code. So
        // true only means the request was made.
        ActivityCompat.requestPermissions(activity, permissions, code);
        return true;
    }
}
