package net.syronix.metatrader4;

import unnamed.AccountManager;

/**
 * Sets the members of MT4Application.
 */
public final class MT4ApplicationInjector {
    private MT4ApplicationInjector() {}

    public static void injectAccountManager(MT4Application instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }
}
