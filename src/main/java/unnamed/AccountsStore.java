package unnamed;

import javax.inject.Provider;

/**
 * Accounts store; it takes the chat service provider, not a service.
 */
public class AccountsStore {
    private final Provider<ChatService> chatServiceProvider;

    /**
     * Keeps the provider, so no chat service is obtained when this object is built.
     */
    public AccountsStore(Provider<ChatService> chatServiceProvider) {
        this.chatServiceProvider = chatServiceProvider;
    }
}
