package unnamed;

/**
 * Formatter handed to the chat engine.
 */
public class Formatter {
}
