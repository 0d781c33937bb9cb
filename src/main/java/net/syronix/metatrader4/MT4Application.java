/*
 * Loads the native library once, when the class is initialised, and records whether that worked.
 * onCreate then injects this application's own fields from the app component, calls super.onCreate
 * and registers the navigator for activity lifecycle callbacks. The component manager builds the
 * component lazily, from a factory that wraps this application in an ApplicationContextModule.
 */
package net.syronix.metatrader4;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.AccountManager;
import unnamed.AppComponentBase;
import unnamed.Navigator;

/**
 * The app's Application: loads the terminal's native engine, builds the app's graph and is
 * injected from it; the navigator follows its activities. Activities find the graph through generatedComponent().
 */
public class MT4Application extends Application implements GeneratedComponentManager<Object> {
    private static boolean nativeLoaded;

    static {
        try {
            // A missing or unloadable library is caught, so the app still starts and
            // isNativeLoaded reports false.
            System.loadLibrary("mt4terminal");
            nativeLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            nativeLoaded = false;
        }
    }

    AccountManager accountManager;
    Navigator navigator;
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> AppComponent.builder().appModule(new ApplicationContextModule(this)).build());

    public static boolean isNativeLoaded() {
        return nativeLoaded;
    }

    @Override
    public void onCreate() {
        ((AppComponentBase) generatedComponent()).injectMT4Application(this);
        super.onCreate();
        // navigator is set only by the injection at the top of onCreate, so this registration must
        // stay after it.
        registerActivityLifecycleCallbacks(navigator);
    }

    @Override
    public Object generatedComponent() {
        // Every call goes through the same manager, which builds the component on first use.
        return componentManager.generatedComponent();
    }
}
