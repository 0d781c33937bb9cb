package unnamed;

import android.util.Log;

/**
 * The app's log.
 */
public class Logger {

    public void log(String tag, String message) {
        Log.i(tag, message);
    }
}
