package unnamed;

import android.util.Log;

/**
 * Reports the chat screens' user events. The analytics service is not part of this build, so the
 * events go to the system log under the "Analytics" tag.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    /**
     * Events are logged at info level; errors at warning level, through the error's toString().
     */
    public void logEvent(String event) {
        Log.i(TAG, event);
    }

    /** Reports an error event with its details. */
    public void logError(ErrorMessage error) {
        Log.w(TAG, error.toString());
    }
}
