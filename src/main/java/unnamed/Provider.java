package unnamed;

/**
 * The process-wide provider that ServiceLocator holds.
 */
public interface Provider {
}
