package unnamed;

/**
 * File source of the chat dialogs fragments.
 */
public interface FileProvider {
}
