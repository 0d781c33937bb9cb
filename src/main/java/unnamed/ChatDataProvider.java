package unnamed;

/**
 * Chat data source of the chat list fragments.
 */
public interface ChatDataProvider {
}
