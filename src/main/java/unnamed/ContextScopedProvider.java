package unnamed;

/**
 * A value scoped to the context it was created for.
 */
public interface ContextScopedProvider {
}
