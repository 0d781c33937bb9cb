/*
 * Lookup, removal and insertion of entries by their long key.
 */
package unnamed;

/** Entries by key. */
public interface EntryStore {
    Entry getEntry(long key);

    void removeEntry(long key);

    void putEntry(Entry entry);
}
