/*
 * Opens the language selector through the host, passing the current locale as a string and the
 * back stack depth, and hands the locale picked there to a callback.
 */
package net.syronix.channels;

import android.os.Bundle;

import java.util.Locale;

import androidx.lifecycle.LifecycleOwner;

import unnamed.FragmentHost;
import unnamed.FragmentManagerWrapper;
import net.syronix.metatrader4pro.R;
import unnamed.LocalizedString;

public class LanguageSettingsSender implements LanguageSettings {

    @Override
    public void sendLanguageSettings(LifecycleOwner lifecycleOwner, FragmentHost mainBottomActivity, Locale language, Callback callback) {
        FragmentManagerWrapper fragmentManagerWrapper = mainBottomActivity.getChildManager();
        // Without a child manager, nothing is opened and the callback never runs.
        if (fragmentManagerWrapper == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("INITIAL_LANGUAGE", language == null ? null : language.toString());
        // The count is read before the "language" entry is added below, so it is the depth before
        // this screen.
        bundle.putInt("BACK_STACK_ENTRY", fragmentManagerWrapper.getBackStack().getEntryCount());

        // deliver the chosen language back to the caller
        fragmentManagerWrapper.beginTransaction()
                .addToBackStack("language")
                .observe(lifecycleOwner, (resultBundle) -> notifyCallback(callback, resultBundle));

        mainBottomActivity.navigateTo(R.id.language_selector, bundle);
    }

    private static void notifyCallback(Callback callback, Object resultBundleObj) {
        // A result that is not a LocalizedString throws ClassCastException here, even when
        // callback is null.
        LocalizedString resultBundle = (LocalizedString) resultBundleObj;
        if (callback != null) {
            callback.onResult(resultBundle.getLocale());
        }
    }
}
