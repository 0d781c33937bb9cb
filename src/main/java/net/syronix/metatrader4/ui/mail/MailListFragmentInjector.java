package net.syronix.metatrader4.ui.mail;

import unnamed.Navigator;

/**
 * Static setter for the field of MailListFragment.
 */
public final class MailListFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(MailListFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
