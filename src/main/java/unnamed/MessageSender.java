package unnamed;

/**
 * Injected into the chat screens; they call none of its members yet.
 */
public class MessageSender {
}
