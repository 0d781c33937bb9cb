package net.syronix.metatrader4;

import android.app.Application;

import unnamed.AccountManager;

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

    AccountManager accountManager;

    public static boolean isNativeLoaded() {
        return nativeLoaded;
    }
}
