package unnamed;

/** A callback handed to a {@link CallbackOwner}'s calls. */
interface Callback {
}
