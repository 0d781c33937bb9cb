package unnamed;

/**
 * A handler of the chat engine's message set.
 */
public interface MessageType {
}
