/*
 * Holds the account manager, cookie provider and message store handed in at construction; it
 * stores nothing else and has no methods of its own.
 */
package unnamed;

/**
 * File helper of the chat input and messages screens.
 */
public class FileHelper {
    private final AccountManager accountManager;
    private final CookieProvider cookieProvider;
    private final ChatMessageStore chatMessageStore;

    /**
     * Arguments are stored as given, unchecked.
     */
    public FileHelper(AccountManager accountManager, CookieProvider cookieProvider, ChatMessageStore chatMessageStore) {
        this.accountManager = accountManager;
        this.cookieProvider = cookieProvider;
        this.chatMessageStore = chatMessageStore;
    }
}
