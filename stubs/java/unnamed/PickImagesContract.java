package unnamed;

/*
 * Stand-in for ActivityResultContracts.PickMultipleVisualMedia of later androidx.activity releases,
 * which the served androidx.activity 1.2.4 lacks.
 */

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to maxItems images with the system photo picker.
 */
public class PickImagesContract extends ActivityResultContract<PickImagesRequest, List<Uri>> {

    private final int maxItems;

    public PickImagesContract(int maxItems) {
        this.maxItems = maxItems;
    }

    @Override
    public Intent createIntent(Context context, PickImagesRequest input) {
        // Unlike the library contract, this stub always sends ACTION_PICK_IMAGES, with no fallback
        // to the document picker on older Android and no check on maxItems.
        return new Intent(MediaStore.ACTION_PICK_IMAGES)
                .setType(input.getMediaType().getMimeType())
                .putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, maxItems);
    }

    @Override
    public List<Uri> parseResult(int resultCode, Intent intent) {
        List<Uri> uris = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return uris;
        }
        ClipData clip = intent.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (intent.getData() != null) {
            uris.add(intent.getData());
        }
        return uris;
    }
}
