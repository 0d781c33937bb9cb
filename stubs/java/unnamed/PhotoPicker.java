package unnamed;

/*
 * Stand-in for ActivityResultContracts.PickVisualMedia of later androidx.activity releases, which
 * the served androidx.activity 1.2.4 lacks: its Companion.isPhotoPickerAvailable() (here
 * Companion.isAvailable()), VisualMediaType (here MediaType) and ImageOnly.
 */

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
            // Ignores the SDK extension levels the library also accepts.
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
