package net.syronix.metatrader4.ui.indicators;

import unnamed.Navigator;

/**
 * Static setter for the field of IndicatorLevelsFragment.
 */
public final class IndicatorLevelsFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(IndicatorLevelsFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
