package net.syronix.metatrader4.ui.journal;

import unnamed.Navigator;

/**
 * Static setter for the field of JournalFragment.
 */
public final class JournalFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(JournalFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
