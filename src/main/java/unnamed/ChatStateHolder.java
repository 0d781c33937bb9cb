package unnamed;

/**
 * State holder of the chat fragments.
 */
public interface ChatStateHolder {
}
