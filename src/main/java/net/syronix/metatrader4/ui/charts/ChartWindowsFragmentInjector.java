package net.syronix.metatrader4.ui.charts;

import unnamed.Navigator;

/**
 * Static setter for the field of ChartWindowsFragment.
 */
public final class ChartWindowsFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(ChartWindowsFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
