package net.syronix.metatrader4.ui.accounts;

import androidx.fragment.app.Fragment;

import unnamed.AccountsStore;

/**
 * Broker information screen; the fragment component sets its accounts store.
 */
public class BrokerInfoFragment extends Fragment {
    /**
     * Package-private so the injector of this package can set it.
     */
    AccountsStore accountsStore;
}
