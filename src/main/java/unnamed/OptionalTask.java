package unnamed;

/**
 * An optional task of the chat engine and the trade factory.
 */
public interface OptionalTask {
}
