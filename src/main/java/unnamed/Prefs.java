package unnamed;

/**
 * Preference values handed to the chat engine, the sender and the push parts.
 */
public class Prefs {
}
