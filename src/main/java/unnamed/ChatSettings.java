/*
 * Holds the account manager from its constructor; it declares no methods.
 */
package unnamed;

/**
 * Chat settings.
 */
public class ChatSettings {
    private final AccountManager accountManager;

    public ChatSettings(AccountManager accountManager) {
        this.accountManager = accountManager;
    }
}
