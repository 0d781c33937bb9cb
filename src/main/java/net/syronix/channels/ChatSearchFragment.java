package net.syronix.channels;

import androidx.fragment.app.Fragment;

import unnamed.AccountManager;
import unnamed.AccountsChecker;
import unnamed.DialogNavigator;
import unnamed.SearchAdapter;

/**
 * Chat screen; holds the members its injector sets.
 */
public class ChatSearchFragment extends Fragment {
    SearchApi searchApi;
    AccountManager accountManager;
    DialogNavigator dialogNavigator;
    NotificationsBase notifications;
    SearchAdapter searchAdapter;
    AccountsChecker accountsChecker;
}
