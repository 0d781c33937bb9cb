package unnamed;

/** Checks and requests the app's runtime permissions. */
public interface PermissionChecker {
    boolean hasPermission(String permission);

    boolean requestPermissions(String[] permission, int code);

    boolean hasNotificationPermission();

    boolean hasStoragePermission();
}
