/*
 * Sets the dependencies of a ChatSearchFragment, each static method copying one argument into its
 * field with no checks. Along with account, dialog and toast services, it supplies the search API,
 * adapter, notifications, chat data provider and channel filter. Calls are independent and may
 * come in any order, and a later call replaces the earlier value.
 */
package net.syronix.channels;

import unnamed.AccountManager;
import unnamed.AccountsChecker;
import unnamed.DialogNavigator;
import unnamed.SearchAdapter;
import unnamed.ChatDataProvider;
import unnamed.ChatDialogs;
import unnamed.Toaster;

public final class ChatSearchFragmentInjector {
    public static void injectSearchApi(ChatSearchFragment instance, SearchApi dependency) {
        instance.searchApi = dependency;
    }

    public static void injectAccountManager(ChatSearchFragment instance, AccountManager dependency) {
        instance.accountManager = dependency;
    }

    public static void injectDialogNavigator(ChatSearchFragment instance, DialogNavigator dependency) {
        instance.dialogNavigator = dependency;
    }

    /**
     * The parameter type is NotificationsBase, so any subtype of it can be stored in
     * notifications.
     */
    public static void injectNotifications(ChatSearchFragment instance, NotificationsBase dependency) {
        instance.notifications = dependency;
    }

    public static void injectSearchAdapter(ChatSearchFragment instance, SearchAdapter dependency) {
        instance.searchAdapter = dependency;
    }

    public static void injectAccountsChecker(ChatSearchFragment instance, AccountsChecker dependency) {
        instance.accountsChecker = dependency;
    }

    public static void injectChatDataProvider(ChatSearchFragment instance, ChatDataProvider dependency) {
        instance.chatDataProvider = dependency;
    }

    public static void injectChatDialogs(ChatSearchFragment instance, ChatDialogs dependency) {
        instance.chatDialogs = dependency;
    }

    public static void injectToaster(ChatSearchFragment instance, Toaster dependency) {
        instance.toaster = dependency;
    }

    /**
     * Only stores the filter; a null argument is kept as null.
     */
    public static void injectFilterChannel(ChatSearchFragment instance, FilterChannel dependency) {
        instance.filterChannel = dependency;
    }
}
