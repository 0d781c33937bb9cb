/*
 * Lets callers check or request runtime permissions, with shortcuts for notification and storage
 * access.
 */
package unnamed;

/**
 * Runtime permission checks and requests.
 */
public interface PermissionChecker {

    boolean hasPermission(String permission);

    boolean requestPermissions(String[] permission, int code);

    boolean hasNotificationPermission();

    boolean hasStoragePermission();
}
