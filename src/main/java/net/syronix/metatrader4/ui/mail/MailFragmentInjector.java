package net.syronix.metatrader4.ui.mail;

import unnamed.Navigator;

/**
 * Static setter for the field of MailFragment.
 */
public final class MailFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(MailFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
