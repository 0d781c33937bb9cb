/*
 * Two-level bitmap cache: an in-memory list of CacheEntry objects, backed by PNG files in a
 * directory supplied by DirectoryProvider. Entries are matched by key or by raw byte data.
 * storeBitmap records an entry in memory and, for a non-empty key, writes the bitmap to disk;
 * getBitmap searches memory first and may fall back to decoding the file. All list access goes
 * through the entries monitor, which putEntry re-acquires reentrantly when the other methods call
 * it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BitmapCache
{
    private final DirectoryProvider directoryProvider;
    /**
     * Guarded by its own monitor. It may hold placeholder entries, whose bitmap is lent out but
     * which are never returned directly.
     */
    private final List<CacheEntry> entries = new ArrayList<>();

    public BitmapCache(DirectoryProvider directoryProvider) {
        this.directoryProvider = directoryProvider;
    }

    /**
     * An existing entry matches on equal non-null data or on an equal non-empty key. It keeps its
     * own key and data and only takes the new bitmap and placeholder flag, so duplicates are
     * merged rather than added. Any exception is swallowed.
     */
    public void putEntry(CacheEntry entry) {
        try {
            synchronized (entries) {
                for (int i = 0; i < entries.size(); i++) {
                    CacheEntry cacheEntry = entries.get(i);
                    if (cacheEntry != null && (cacheEntry.data != null && Arrays.equals(cacheEntry.data , entry.data) || !TextUtils.isEmpty(cacheEntry.key) && cacheEntry.key.equals(entry.key))) {
                        cacheEntry.bitmap = entry.bitmap;
                        cacheEntry.placeholder = entry.placeholder;
                        return;
                    }
                }

                entries.add(entry);
            }
        } catch (Exception e) {
        }

    }

    public boolean storeBitmap(String key, byte[] binaryData, Bitmap bitmap) {
        StringBuilder filePath = new StringBuilder().append(directoryProvider.getDirectory());
        // A null or empty key cannot name a file, so the entry is kept in memory only and the call
        // reports success.
        if (TextUtils.isEmpty(key)) {
            synchronized (entries) {

                CacheEntry entry = new CacheEntry();
                entry.bitmap = bitmap;
                entry.key = key;
                entry.data = binaryData;
                putEntry(entry);

                return true;
            }
        }

        try {
            // Appends only the part after the last '/' (char 47). For example, "images/a.png"
            // gives start 7 and the file name a.png; a key with no slash gives start 0 and is used
            // whole.
            filePath.append(key, Math.max(key.lastIndexOf(47) + 1, 0), key.length());

            CacheEntry entry = new CacheEntry();
            entry.bitmap = bitmap;
            entry.key = key;
            entry.data = binaryData;
            // The memory entry is recorded before the file write, so it stays cached even if the
            // write fails and false is returned.
            putEntry(entry);

            if (!TextUtils.isEmpty(key) && bitmap != null) {
                FileOutputStream fileout = new FileOutputStream(filePath.toString());
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileout);
                fileout.close();
            }

            return true;
        } catch (Exception ex) {
            return false;
        }

    }

    public void clear() {
        synchronized (entries) {
            entries.clear();
        }
    }

    public CacheEntry getBitmap(String key, byte[] binaryData, boolean loadFromDisk) {
        synchronized (entries) {
            Bitmap bitmap = null;

            // Loop over current memory cache; a placeholder entry only lends its bitmap
            for (int i = 0; i < entries.size(); ++i) {
                CacheEntry entryLoop = entries.get(i);
                if (entryLoop != null) {
                    // Skips entries that match neither by non-empty key nor by equal byte data.
                    if (!((key != null && !key.isEmpty() && key.equals(entryLoop.key)) || (binaryData != null && Arrays.equals(binaryData, entryLoop.data)))) {
                        continue;
                    }

                    if (!entryLoop.placeholder) {
                        return entryLoop;
                    }

                    bitmap = entryLoop.bitmap;
                    break;
                }
            }

            // When disk loading is off, a placeholder match still yields null.
            if (!loadFromDisk) {
                return null;
            }

            // Load from disk
            if (key != null && !key.isEmpty()) {
                StringBuilder path = new StringBuilder().append(directoryProvider.getDirectory());
                // Here the substring starts at the slash itself, so "images/a.png" appends /a.png;
                // a key without a slash is appended whole.
                path.append(key.substring(Math.max(key.lastIndexOf(47), 0), key.length()));

                File fileLoop = new File(path.toString());
                if (fileLoop.exists()) {
                    // If the file is missing, bitmap keeps any placeholder bitmap found above, and
                    // that bitmap is cached and returned instead.
                    bitmap = BitmapFactory.decodeFile(fileLoop.getPath());
                }

                if (bitmap != null) {
                    CacheEntry cacheEntry = new CacheEntry();
                    cacheEntry.bitmap = bitmap;
                    cacheEntry.key = key;
                    cacheEntry.data = binaryData;
                    // If a placeholder entry has this key, putEntry overwrites it in place, yet
                    // the newly built object is the one returned.
                    putEntry(cacheEntry);
                    return cacheEntry;
                }
            }

            return null;
        }
    }
}
