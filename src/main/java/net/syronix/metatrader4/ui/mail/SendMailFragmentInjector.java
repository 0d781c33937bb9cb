package net.syronix.metatrader4.ui.mail;

import unnamed.Navigator;

/**
 * Static setter for the field of SendMailFragment.
 */
public final class SendMailFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(SendMailFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
