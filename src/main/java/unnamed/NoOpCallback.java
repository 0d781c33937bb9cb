package unnamed;

/**
 * A {@code Callback} implementation which does nothing.
 */
final class NoOpCallback implements Callback {

    /**
     * The client argument is accepted but never stored or used.
     */
    NoOpCallback(CallbackOwner client) {

    }

}
