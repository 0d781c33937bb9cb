package unnamed;

/**
 * Push settings; the menu helper receives them as chat permissions.
 */
public class PushSettings implements ChatPermissions {
}
