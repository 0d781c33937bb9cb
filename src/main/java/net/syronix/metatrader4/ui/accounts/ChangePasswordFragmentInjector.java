package net.syronix.metatrader4.ui.accounts;

import unnamed.Navigator;

/**
 * Static setter for the field of ChangePasswordFragment.
 */
public final class ChangePasswordFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(ChangePasswordFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
