package net.syronix.metatrader4.ui.trade;

import unnamed.Navigator;

/**
 * Static setter for the field of OrderFragment.
 */
public final class OrderFragmentInjector {
    /**
     * Writes the package-private field directly, so this class must stay in the same package.
     */
    public static void injectNavigator(OrderFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
