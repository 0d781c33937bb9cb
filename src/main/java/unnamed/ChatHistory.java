/*
 * Implements ChatUsersRepository over the account manager, chat records and message store passed
 * to its constructor; it keeps them in final fields and adds no methods.
 */
package unnamed;

/**
 * Chat history, handed out as the chat users repository.
 */
public class ChatHistory implements ChatUsersRepository {
    private final AccountManager accountManager;
    private final ChatRecords chatRecords;
    private final ChatMessageStore chatMessageStore;

    public ChatHistory(AccountManager accountManager, ChatRecords chatRecords, ChatMessageStore chatMessageStore) {
        this.accountManager = accountManager;
        this.chatRecords = chatRecords;
        this.chatMessageStore = chatMessageStore;
    }
}
