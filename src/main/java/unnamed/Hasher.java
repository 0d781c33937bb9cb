package unnamed;

/**
 * Hasher used by the symbols store.
 */
public class Hasher {
}
