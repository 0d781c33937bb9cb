package unnamed;

/**
 * Provider that does nothing; ServiceLocator's default.
 */
final class NoOpProvider implements Provider {
    /**
     * The argument is ignored, so every instance behaves the same.
     */
    NoOpProvider(Object unused) {}
}
