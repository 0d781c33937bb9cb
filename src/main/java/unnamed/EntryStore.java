package unnamed;

/**
 * Entries filed by their key; MemoryStore keeps them in memory.
 */
public interface EntryStore {
    Entry getEntry(long key);

    void removeEntry(long key);

    void putEntry(Entry entry);

    /**
     * One stored entry; the store files it under its key.
     */
    interface Entry {
        long getKey();
    }
}
