package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an attachment in an app that views it.
 */
public class AttachmentOpener {

    private final Context context;

    public AttachmentOpener(Context context) {
        this.context = context;
    }

    public void open(Uri uri) {
        try {
            // The new-task flag lets this start the viewer from a context that is not an activity,
            // such as the application's.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // Nothing views this file.
        }
    }
}
