package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Intents and targets for picking and taking attachments.
 */
public final class IntentFactory {

    private IntentFactory() {
    }

    /**
     * A new file in the app's cache for the camera to write the photo to, as a content Uri of the
     * app's FileProvider (declared in the manifest with its paths, xml/file_paths).
     */
    public static Uri createPhotoUri(Context context) {
        File photos = new File(context.getCacheDir(), "photos");
        // The result is ignored; mkdirs also returns false when the directory already exists.
        photos.mkdirs();
        // The authority must equal the provider's authority in the manifest, and the file must lie
        // within its declared paths, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                new File(photos, "photo_" + System.currentTimeMillis() + ".jpg"));
    }

    /** Picks one or more openable files of the given type. */
    public static Intent createPickIntent(String type) {
        // Several picked files arrive in the result's ClipData, a single one in getData.
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType(type)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
    }
}
