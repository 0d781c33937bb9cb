/*
 * Fills the dependency fields of a ChatShareContentFragment, each static setter writing its
 * argument directly into one field. A general Settings and a ChatSettings go into separate fields,
 * next to the channel API, logger, scheduler, notifications and the account, dialog and toast
 * services. The setters share nothing, so any order works, and a repeated call overwrites.
 */
package net.syronix.channels;

import unnamed.AccountManager;
import unnamed.AccountsChecker;
import unnamed.ChannelApi;
import unnamed.DialogNavigator;
import unnamed.Logger;
import unnamed.Settings;
import unnamed.ChatSettings;
import unnamed.Utils;
import unnamed.ChatDialogs;
import unnamed.Toaster;
import unnamed.Scheduler;

public final class ChatShareContentFragmentInjector {
    /**
     * A null instance makes the assignment throw NullPointerException; a null Settings is simply
     * stored.
     */
    public static void injectSettings(ChatShareContentFragment instance, Settings dependency) {
        instance.settings = dependency;
    }

    public static void injectChannelApi(ChatShareContentFragment instance, ChannelApi dependency) {
        instance.channelApi = dependency;
    }

    public static void injectLogger(ChatShareContentFragment instance, Logger dependency) {
        instance.logger = dependency;
    }

    public static void injectAccountManager(ChatShareContentFragment instance, AccountManager dependency) {
        instance.accountManager = dependency;
    }

    public static void injectDialogNavigator(ChatShareContentFragment instance, DialogNavigator dependency) {
        instance.dialogNavigator = dependency;
    }

    /**
     * Accepts any NotificationsBase and stores the reference as given.
     */
    public static void injectNotifications(ChatShareContentFragment instance, NotificationsBase dependency) {
        instance.notifications = dependency;
    }

    public static void injectAccountsChecker(ChatShareContentFragment instance, AccountsChecker dependency) {
        instance.accountsChecker = dependency;
    }

    /**
     * Kept apart from settings: setting one does not touch the other.
     */
    public static void injectChatSettings(ChatShareContentFragment instance, ChatSettings dependency) {
        instance.chatSettings = dependency;
    }

    public static void injectUtils(ChatShareContentFragment instance, Utils dependency) {
        instance.utils = dependency;
    }

    public static void injectChatDialogs(ChatShareContentFragment instance, ChatDialogs dependency) {
        instance.chatDialogs = dependency;
    }

    public static void injectToaster(ChatShareContentFragment instance, Toaster dependency) {
        instance.toaster = dependency;
    }

    /**
     * A scheduler passed here is only stored; nothing is scheduled by this call.
     */
    public static void injectScheduler(ChatShareContentFragment instance, Scheduler dependency) {
        instance.scheduler = dependency;
    }
}
