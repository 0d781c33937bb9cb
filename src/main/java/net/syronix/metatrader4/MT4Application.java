package net.syronix.metatrader4;

import android.app.Application;

/**
 * The app's Application: loads the terminal's native engine.
 */
public class MT4Application extends Application {
    private static boolean nativeLoaded;

    static {
        try {
            System.loadLibrary("mt4terminal");
            nativeLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            nativeLoaded = false;
        }
    }

    public static boolean isNativeLoaded() {
        return nativeLoaded;
    }
}
