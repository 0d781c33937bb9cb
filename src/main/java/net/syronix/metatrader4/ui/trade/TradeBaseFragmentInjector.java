package net.syronix.metatrader4.ui.trade;

import unnamed.Navigator;

/**
 * Static setter for the field of TradeBaseFragment.
 */
public final class TradeBaseFragmentInjector {
    /**
     * Sets only the base field, never OrderFragment's own navigator.
     */
    public static void injectNavigator(TradeBaseFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
