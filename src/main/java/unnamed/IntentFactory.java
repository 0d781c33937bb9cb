package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Intents and targets for picking and taking attachments.
 */
public final class IntentFactory {

    private IntentFactory() {
    }

    /** A new file in the app's cache for the camera to write the photo to. */
    public static Uri createPhotoUri(Context context) {
        return Uri.fromFile(new File(context.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg"));
    }

    /** Picks one or more openable files of the given type. */
    public static Intent createPickIntent(String type) {
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType(type)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
    }
}
