package unnamed;

/**
 * Records kept by the chat history.
 */
public class ChatRecords {
}
