package unnamed;

/**
 * Encoder used by the push parts and the message sender.
 */
public class Encoder {
}
