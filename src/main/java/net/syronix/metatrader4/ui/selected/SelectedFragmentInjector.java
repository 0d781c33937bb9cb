package net.syronix.metatrader4.ui.selected;

import unnamed.Navigator;

/**
 * Static setter for the field of SelectedFragment.
 */
public final class SelectedFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(SelectedFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
