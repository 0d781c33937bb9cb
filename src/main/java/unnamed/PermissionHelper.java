/*
 * Checks permissions against the given context and sends permission requests through the most
 * recently attached Activity. The Activity is held weakly so it can still be garbage-collected.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

public class PermissionHelper implements PermissionChecker, ActivityBinder, Credentials, ChatDataProvider {
    private final Context context;
    private WeakReference<Activity> activityRef;

    public PermissionHelper(Context c) {
        context = c;
    }

    @Override
    public boolean hasPermission(String permission) {
        return Permissions.isGranted(context, permission);
    }

    @Override
    public boolean requestPermissions(String[] permission, int code) {
        // attachActivity must have been called first, or activityRef is null. If the activity has
        // been collected, get() passes null to Permissions.request.
        return Permissions.request(activityRef.get(), permission, code);
    }

    @Override
    public boolean hasNotificationPermission() {
        // checkSelfPermission returns 0, PERMISSION_GRANTED, when the permission is held.
        return ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0;
    }

    @Override
    public void attachActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }
}
