package net.syronix.channels;

import androidx.fragment.app.Fragment;

import unnamed.AccountManager;
import unnamed.AccountsChecker;
import unnamed.ChannelApi;
import unnamed.DialogNavigator;
import unnamed.Logger;
import unnamed.Settings;

/**
 * Chat screen; holds the members its injector sets.
 */
public class ChatShareContentFragment extends Fragment {
    Settings settings;
    ChannelApi channelApi;
    Logger logger;
    AccountManager accountManager;
    DialogNavigator dialogNavigator;
    NotificationsBase notifications;
    AccountsChecker accountsChecker;
}
