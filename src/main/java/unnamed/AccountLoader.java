/*
 * Keeps the preferences, push manager, account manager, serializer and config it is built with in
 * final fields; it has no other members, so building it is all it does.
 */
package unnamed;

/**
 * Loads accounts for the notification manager.
 */
public class AccountLoader {
    private final Prefs prefs;
    private final PushManager pushManager;
    private final AccountManager accountManager;
    private final Serializer serializer;
    private final Config config;

    public AccountLoader(Prefs prefs, PushManager pushManager, AccountManager accountManager, Serializer serializer,
            Config config) {
        this.prefs = prefs;
        this.pushManager = pushManager;
        this.accountManager = accountManager;
        this.serializer = serializer;
        this.config = config;
    }
}
