/*
 * Chat search screen whose fields, among them the search API, adapter and filter channel, are set
 * from outside; it declares no behavior of its own.
 */
package net.syronix.channels;

import unnamed.AccountManager;
import unnamed.AccountsChecker;
import unnamed.DialogNavigator;
import unnamed.SearchAdapter;
import unnamed.ChatDataProvider;
import unnamed.ChatDialogs;
import unnamed.Toaster;

/**
 * Chat screen; holds the members its injector sets.
 */
public class ChatSearchFragment extends ChatFragmentOld {
    SearchApi searchApi;
    AccountManager accountManager;
    DialogNavigator dialogNavigator;
    NotificationsBase notifications;
    SearchAdapter searchAdapter;
    AccountsChecker accountsChecker;
    ChatDataProvider chatDataProvider;
    ChatDialogs chatDialogs;
    Toaster toaster;
    /**
     * FilterChannel passes the query typed in the activity to the listeners registered on it; this
     * field only holds the channel.
     */
    FilterChannel filterChannel;
}
