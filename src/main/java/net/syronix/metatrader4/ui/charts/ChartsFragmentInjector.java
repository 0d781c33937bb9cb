package net.syronix.metatrader4.ui.charts;

import unnamed.Navigator;

/**
 * Static setter for the field of ChartsFragment.
 */
public final class ChartsFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(ChartsFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
