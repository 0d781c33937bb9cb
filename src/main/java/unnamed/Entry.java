package unnamed;

/** An entry of an {@link EntryStore}, found by its key. */
public interface Entry {
    /**
     * The key by which an EntryStore finds this entry.
     */
    long getKey();
}
