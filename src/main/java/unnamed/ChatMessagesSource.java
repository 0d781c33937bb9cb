package unnamed;

/**
 * Messages source of the chat messages view model.
 */
public class ChatMessagesSource {
    private final AccountManager accountManager;
    private final ChatCommands chatCommands;

    /**
     * Keeps the account manager and chat commands it is built with.
     */
    public ChatMessagesSource(AccountManager accountManager, ChatCommands chatCommands) {
        this.accountManager = accountManager;
        this.chatCommands = chatCommands;
    }
}
