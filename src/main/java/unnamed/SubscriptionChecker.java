package unnamed;

/**
 * Whether chats run in subscription mode, where the chat header and member list need a
 * subscription.
 */
public class SubscriptionChecker {

    private final boolean enabled;

    /**
     * Fixed at construction; the mode cannot change for this instance.
     */
    public SubscriptionChecker(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
