package unnamed;

/**
 * A value scoped to one context (one per retained activity component).
 */
public interface ContextScopedProvider {
}
