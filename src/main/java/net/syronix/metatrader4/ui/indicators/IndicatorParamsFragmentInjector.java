package net.syronix.metatrader4.ui.indicators;

import unnamed.Navigator;

/**
 * Static setter for the field of IndicatorParamsFragment.
 */
public final class IndicatorParamsFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(IndicatorParamsFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
