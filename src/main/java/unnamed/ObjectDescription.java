package unnamed;

/** A short description of an object: its type's name and an optional detail. */
public final class ObjectDescription {
    public final String name;
    public final String detail;

    /**
     * Both values are stored as given; detail may be null.
     */
    public ObjectDescription(String name, String detail) {
        this.name = name;
        this.detail = detail;
    }
}
