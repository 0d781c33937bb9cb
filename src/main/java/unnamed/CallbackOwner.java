package unnamed;

/** Something that takes callbacks for its calls. */
interface CallbackOwner {
}
