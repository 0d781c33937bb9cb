package unnamed;

/**
 * The one optional task of the chat engine and the trade factory.
 */
public class OptionalTaskImpl implements OptionalTask {
}
