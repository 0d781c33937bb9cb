package net.syronix.metatrader4.ui.indicators;

import unnamed.Navigator;

/**
 * Static setter for the field of IndicatorsFragment.
 */
public final class IndicatorsFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(IndicatorsFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
