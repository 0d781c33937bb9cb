package net.syronix.metatrader4.ui.trade;

import unnamed.Navigator;

/**
 * Static setter for the field of OrderSendFragment.
 */
public final class OrderSendFragmentInjector {
    /**
     * Writes the package-private field directly, so this class must stay in the same package.
     */
    public static void injectNavigator(OrderSendFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
