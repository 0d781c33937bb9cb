/*
 * Static setters for MT4Application's two package-private fields, each storing the given value as
 * is; the private constructor keeps the class from being instantiated.
 */
package net.syronix.metatrader4;

import unnamed.AccountManager;
import unnamed.Navigator;

/**
 * Sets the members of MT4Application.
 */
public final class MT4ApplicationInjector {
    private MT4ApplicationInjector() {}

    public static void injectAccountManager(MT4Application instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectNavigator(MT4Application instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
