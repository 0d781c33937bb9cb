package net.syronix.metatrader4.ui.accounts;

import unnamed.Navigator;

/**
 * Static setter for the field of AccountTypeFragment.
 */
public final class AccountTypeFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(AccountTypeFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
