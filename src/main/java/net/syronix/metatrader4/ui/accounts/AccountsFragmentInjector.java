package net.syronix.metatrader4.ui.accounts;

import unnamed.Navigator;

/**
 * Static setter for the field of AccountsFragment.
 */
public final class AccountsFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(AccountsFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
