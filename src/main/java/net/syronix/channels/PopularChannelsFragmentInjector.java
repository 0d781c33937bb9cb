/*
 * Sets the dependencies of a PopularChannelsFragment, each static method copying one argument into
 * its field: account manager and checker, dialog navigator and dialogs, notifications and toaster.
 * The methods are independent and may run in any order, and a repeated call replaces the stored
 * value.
 */
package net.syronix.channels;

import unnamed.AccountManager;
import unnamed.AccountsChecker;
import unnamed.DialogNavigator;
import unnamed.ChatDialogs;
import unnamed.Toaster;

public final class PopularChannelsFragmentInjector {
    public static void injectAccountManager(PopularChannelsFragment instance, AccountManager dependency) {
        instance.accountManager = dependency;
    }

    public static void injectDialogNavigator(PopularChannelsFragment instance, DialogNavigator dependency) {
        instance.dialogNavigator = dependency;
    }

    /**
     * Takes NotificationsBase, so any subtype can be stored.
     */
    public static void injectNotifications(PopularChannelsFragment instance, NotificationsBase dependency) {
        instance.notifications = dependency;
    }

    public static void injectAccountsChecker(PopularChannelsFragment instance, AccountsChecker dependency) {
        instance.accountsChecker = dependency;
    }

    public static void injectChatDialogs(PopularChannelsFragment instance, ChatDialogs dependency) {
        instance.chatDialogs = dependency;
    }

    public static void injectToaster(PopularChannelsFragment instance, Toaster dependency) {
        instance.toaster = dependency;
    }
}
