package unnamed;

import android.util.Log;

/** Writes the chat's diagnostic messages to the system log. */
public class Logger {
    public void log(String tag, String message) {
        // Writes at info level under the caller's own tag.
        Log.i(tag, message);
    }
}
