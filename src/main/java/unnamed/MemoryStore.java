/*
 * In-memory EntryStore backed by a HashMap keyed by each entry's own key. Putting an entry with an
 * existing key replaces the old one, and a missing key yields null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class MemoryStore implements EntryStore {
   private final Map<Long, Entry> entries = new HashMap<>();

   @Override
   public Entry getEntry(long key) {
      return this.entries.get(key);
   }

   @Override
   public void removeEntry(long key) {
      this.entries.remove(key);
   }

   @Override
   public void putEntry(Entry entry) {
      this.entries.put(entry.getKey(), entry);
   }
}
