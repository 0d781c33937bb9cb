package unnamed;

import android.graphics.Bitmap;

/** One bitmap in {@link BitmapCache}: found by its key or by its source bytes. */
public class CacheEntry {
    /**
     * The fields are public and set directly; nothing here checks them.
     */
    public String key;
    public byte[] data;
    public Bitmap bitmap;
    /** A stand-in bitmap shown until the real one is loaded. */
    public boolean placeholder;
}
