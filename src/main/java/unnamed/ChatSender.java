/*
 * Keeps the encoder, preferences, account manager, serializer and analytics given to its
 * constructor in private final fields; it declares no methods that use them.
 */
package unnamed;

/**
 * Sends chat messages for the notification manager.
 */
public class ChatSender {
    private final Encoder encoder;
    private final Prefs prefs;
    private final AccountManager accountManager;
    private final Serializer serializer;
    private final Analytics analytics;

    public ChatSender(Encoder encoder, Prefs prefs, AccountManager accountManager, Serializer serializer,
            Analytics analytics) {
        this.encoder = encoder;
        this.prefs = prefs;
        this.accountManager = accountManager;
        this.serializer = serializer;
        this.analytics = analytics;
    }
}
