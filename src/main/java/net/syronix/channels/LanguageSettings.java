package net.syronix.channels;

import java.util.Locale;

import androidx.lifecycle.LifecycleOwner;

import unnamed.FragmentHost;

/**
 * Opens the language selector and reports the language picked there.
 */
public interface LanguageSettings {

    /**
     * The callback receives the Locale that was picked in the selector.
     */
    void sendLanguageSettings(LifecycleOwner lifecycleOwner, FragmentHost host, Locale language, Callback callback);

    interface Callback {
        void onResult(Locale locale);
    }
}
