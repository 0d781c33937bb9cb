package net.syronix.metatrader4.tools;

import android.util.Log;

/**
 * The terminal's journal: messages by source, written to the system log.
 */
public final class Journal {
    private static final String TAG = "Journal";

    private Journal() {
    }

    public static void initialize() {
        Log.i(TAG, "Journal started");
    }

    // The message is a format string for the arguments, e.g. "Can't load data: '%1$s'".
    public static void add(String source, String message, Object... args) {
        // Without arguments the message is logged as is, so a lone '%' in it can't break anything.
        // With arguments, a bad format string throws.
        Log.i(TAG, source + ": " + (args.length == 0 ? message : String.format(message, args)));
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
