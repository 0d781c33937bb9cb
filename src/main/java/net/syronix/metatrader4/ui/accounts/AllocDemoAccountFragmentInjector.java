package net.syronix.metatrader4.ui.accounts;

import unnamed.Navigator;

/**
 * Static setter for the field of AllocDemoAccountFragment.
 */
public final class AllocDemoAccountFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(AllocDemoAccountFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
