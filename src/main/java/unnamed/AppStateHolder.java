package unnamed;

/**
 * State holder of the terminal fragments and the chat media helper.
 */
public interface AppStateHolder {
}
