package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link from a message in the browser.
 */
public class LinkOpener {

    public void open(Context context, String link) {
        try {
            // Uri.parse does not validate the link; a link that no app handles ends in the catch
            // below.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            // No app opens this kind of link.
        }
    }
}
