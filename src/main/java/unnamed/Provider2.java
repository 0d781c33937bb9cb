package unnamed;

/**
 * Provider of instances of T.
 */
public interface Provider2<T> extends javax.inject.Provider<T> {
}
