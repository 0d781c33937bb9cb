package net.syronix.metatrader4.ui.accounts;

import unnamed.AccountsStore;

/**
 * Static setter for the field of BrokerInfoFragment.
 */
public final class BrokerInfoFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectAccountsStore(BrokerInfoFragment instance, AccountsStore dependency) {
        instance.accountsStore = dependency;
    }
}
