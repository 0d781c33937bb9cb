package unnamed;

/**
 * Chat message store shared by the chat parts.
 */
public interface ChatMessageStore {
}
