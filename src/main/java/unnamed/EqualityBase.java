package unnamed;

/**
 * Base of the static equality helpers.
 */
public abstract class EqualityBase {
}
