/*
 * Task that, when run, launches an activity for a result with the stored intent and request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

final class StartActivityTask extends Task
{
    final Intent intent;
    final Activity activity;
    final int requestCode;

    StartActivityTask(Intent intent, Activity activity, int requestCode) {
        super();
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        // A null intent makes run do nothing; otherwise activity must be non-null.
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
