package net.syronix.metatrader4.ui.accounts;

import unnamed.Navigator;

/**
 * Static setter for the field of AccountParamsFragment.
 */
public final class AccountParamsFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(AccountParamsFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
