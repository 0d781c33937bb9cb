package net.syronix.metatrader4.ui.selected;

import unnamed.Navigator;

/**
 * Static setter for the field of SelectedEditFragment.
 */
public final class SelectedEditFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(SelectedEditFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
