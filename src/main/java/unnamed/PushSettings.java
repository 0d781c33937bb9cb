package unnamed;

/**
 * Push settings; the menu helper receives them as chat permissions, the activities as credentials.
 */
public class PushSettings implements ChatPermissions, Credentials {
}
