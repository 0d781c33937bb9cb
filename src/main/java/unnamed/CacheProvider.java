package unnamed;

/**
 * Chat cache, handed out as the chat message store.
 */
public class CacheProvider implements ChatMessageStore {
}
