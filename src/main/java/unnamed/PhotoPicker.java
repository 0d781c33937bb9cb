package unnamed;

import android.os.Build;

/**
 * The system photo picker (Android 13 and up), as later androidx.activity releases expose it.
 */
public final class PhotoPicker {

    private PhotoPicker() {
    }

    public static final class Companion {
        private Companion() {
        }

        public static boolean isAvailable() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        }
    }

    /** What the picker offers. */
    public interface MediaType {
        String getMimeType();
    }

    public static final class ImageOnly implements MediaType {
        public static final ImageOnly INSTANCE = new ImageOnly();

        private ImageOnly() {
        }

        @Override
        public String getMimeType() {
            return "image/*";
        }
    }
}
