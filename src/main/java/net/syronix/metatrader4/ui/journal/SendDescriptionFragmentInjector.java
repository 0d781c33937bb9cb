package net.syronix.metatrader4.ui.journal;

import unnamed.Navigator;

/**
 * Static setter for the field of SendDescriptionFragment.
 */
public final class SendDescriptionFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(SendDescriptionFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
