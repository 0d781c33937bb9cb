package unnamed;

/**
 * Chat permissions read by the menu helper.
 */
public interface ChatPermissions {
}
