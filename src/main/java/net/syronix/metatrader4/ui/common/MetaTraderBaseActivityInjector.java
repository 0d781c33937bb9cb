/*
 * Each static method assigns one package-private field of MetaTraderBaseActivity. Sitting in
 * ui.common lets it reach fields that subclasses in other packages, such as MainActivity, cannot
 * see.
 */
package net.syronix.metatrader4.ui.common;

import java.util.Set;

import unnamed.AccountManager;
import unnamed.Credentials;
import unnamed.PushSettings;

/**
 * Sets the members of MetaTraderBaseActivity.
 */
public final class MetaTraderBaseActivityInjector {
    private MetaTraderBaseActivityInjector() {}

    public static void injectPushSettings(MetaTraderBaseActivity instance, PushSettings pushSettings) {
        instance.pushSettings = pushSettings;
    }

    public static void injectAccountManager(MetaTraderBaseActivity instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    /**
     * Stores the set reference as given, with no copy made here.
     */
    public static void injectCredentials(MetaTraderBaseActivity instance, Set<Credentials> credentials) {
        instance.credentials = credentials;
    }
}
