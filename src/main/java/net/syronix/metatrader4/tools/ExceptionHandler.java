package net.syronix.metatrader4.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import net.syronix.metatrader4.terminal.TerminalNative;

/**
 * Reports errors to the system log, naming the activity that was last started.
 */
public final class ExceptionHandler {
    private static final String TAG = "ExceptionHandler";
    /**
     * Null until setActivityName is first called; until then the log line reads "activity null".
     */
    private static String activityName;

    private ExceptionHandler() {
    }

    public static void setActivityName(String name) {
        activityName = name;
    }

    public static void report(Throwable exception) {
        report(Thread.currentThread(), exception);
    }

    public static void report(Thread thread, Throwable exception) {
        // Logs at error level with the stack trace; nothing is rethrown, so the caller carries on.
        Log.e(TAG, "activity " + activityName + ", thread " + thread.getName(), exception);
    }

    // The app's version code, or 0 when there is no terminal context to read it from.
    public static int getBuildNumber() {
        Context context = TerminalNative._sAppContext;
        // Before attachContext has run there is no context, so the build number reads 0.
        if (context == null)
            return 0;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
