/*
 * A chat screen fragment whose six package-private fields are set from outside by its injector,
 * not through a constructor, so they stay null until injection runs.
 */
package net.syronix.channels;

import androidx.fragment.app.Fragment;

import unnamed.AccountManager;
import unnamed.AccountsChecker;
import unnamed.DialogNavigator;
import unnamed.ChatDialogs;
import unnamed.Toaster;

/**
 * Chat screen; holds the members its injector sets.
 */
public class PopularChannelsFragment extends Fragment {
    AccountManager accountManager;
    DialogNavigator dialogNavigator;
    NotificationsBase notifications;
    AccountsChecker accountsChecker;
    ChatDialogs chatDialogs;
    Toaster toaster;
}
