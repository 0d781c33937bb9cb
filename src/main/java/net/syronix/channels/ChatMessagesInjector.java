/*
 * Holds one static setter per dependency field of ChatMessagesFragment, each assigning its
 * argument straight to that field of the given instance. The setters share no state and need no
 * order among themselves. A later call for the same field replaces the earlier value, and a null
 * argument is stored as null without any check. Because they write the fragment's fields directly,
 * those fields must stay reachable from this package, and renaming or retyping one means changing
 * its setter here too.
 */
package net.syronix.channels;

import unnamed.AccountManager;
import unnamed.AccountsChecker;
import unnamed.Analytics;
import unnamed.AttachmentOpener;
import unnamed.AttachmentResolver;
import unnamed.ChatNavigator;
import unnamed.DialogNavigator;
import unnamed.LinkOpener;
import unnamed.Logger;
import unnamed.MessageRepository;
import unnamed.PermissionChecker;
import unnamed.Preferences;
import unnamed.SessionTracker;
import unnamed.SubscriptionChecker;
import unnamed.Scheduler;
import unnamed.ChatUsersRepository;
import unnamed.AccountsStore;
import unnamed.HttpClient;
import unnamed.ChatDialogs;
import unnamed.Config;
import unnamed.Toaster;
import unnamed.AuthProvider;
import unnamed.ResourceHelper;
import unnamed.ChartTask;
import unnamed.Utils;
import unnamed.FileHelper;

/**
 * Static setters for the fields of the chat messages screen; each overwrites its field as given.
 */
public final class ChatMessagesInjector {
    /**
     * Like every setter below, this is a plain field write: it neither reads the old value nor
     * tells the fragment anything, so only code that reads the field afterwards sees the new
     * dependency.
     */
    public static void injectAccountManager(ChatMessagesFragment instance, AccountManager dependency) {
        instance.accountManager = dependency;
    }

    public static void injectSessionTracker(ChatMessagesFragment instance, SessionTracker dependency) {
        instance.sessionTracker = dependency;
    }

    public static void injectPreferences(ChatMessagesFragment instance, Preferences dependency) {
        instance.preferences = dependency;
    }

    public static void injectLogger(ChatMessagesFragment instance, Logger dependency) {
        instance.logger = dependency;
    }

    public static void injectPermissionChecker(ChatMessagesFragment instance, PermissionChecker dependency) {
        instance.permissionChecker = dependency;
    }

    public static void injectAccountsChecker(ChatMessagesFragment instance, AccountsChecker dependency) {
        instance.accountsChecker = dependency;
    }

    public static void injectSubscriptionChecker(ChatMessagesFragment instance, SubscriptionChecker dependency) {
        instance.subscriptionChecker = dependency;
    }

    public static void injectAnalytics(ChatMessagesFragment instance, Analytics dependency) {
        instance.analytics = dependency;
    }

    public static void injectDialogNavigator(ChatMessagesFragment instance, DialogNavigator dependency) {
        instance.dialogNavigator = dependency;
    }

    public static void injectAttachmentResolver(ChatMessagesFragment instance, AttachmentResolver dependency) {
        instance.attachmentResolver = dependency;
    }

    public static void injectMessageRepository(ChatMessagesFragment instance, MessageRepository dependency) {
        instance.messageRepository = dependency;
    }

    /**
     * DownloadDispatcher is this package's class built from an HTTP client, context, session
     * store, auth provider, utils and preferences; this setter only stores the finished object.
     */
    public static void injectDownloadDispatcher(ChatMessagesFragment instance, DownloadDispatcher dependency) {
        instance.downloadDispatcher = dependency;
    }

    public static void injectAttachmentOpener(ChatMessagesFragment instance, AttachmentOpener dependency) {
        instance.attachmentOpener = dependency;
    }

    public static void injectLinkOpener(ChatMessagesFragment instance, LinkOpener dependency) {
        instance.linkOpener = dependency;
    }

    public static void injectChatNavigator(ChatMessagesFragment instance, ChatNavigator dependency) {
        instance.chatNavigator = dependency;
    }

    /**
     * The parameter is typed as NotificationsBase, so any subtype of it can be stored in the
     * notifications field.
     */
    public static void injectNotifications(ChatMessagesFragment instance, NotificationsBase dependency) {
        instance.notifications = dependency;
    }

    public static void injectScheduler(ChatMessagesFragment instance, Scheduler dependency) {
        instance.scheduler = dependency;
    }

    public static void injectChatUsersRepository(ChatMessagesFragment instance, ChatUsersRepository dependency) {
        instance.chatUsersRepository = dependency;
    }

    public static void injectAccountsStore(ChatMessagesFragment instance, AccountsStore dependency) {
        instance.accountsStore = dependency;
    }

    /**
     * The fragment gets its own HttpClient here, separate from the one held inside
     * DownloadDispatcher; nothing in this class ties the two to the same instance.
     */
    public static void injectHttpClient(ChatMessagesFragment instance, HttpClient dependency) {
        instance.httpClient = dependency;
    }

    public static void injectChatDialogs(ChatMessagesFragment instance, ChatDialogs dependency) {
        instance.chatDialogs = dependency;
    }

    public static void injectConfig(ChatMessagesFragment instance, Config dependency) {
        instance.config = dependency;
    }

    public static void injectToaster(ChatMessagesFragment instance, Toaster dependency) {
        instance.toaster = dependency;
    }

    /**
     * Set independently of the AuthProvider passed to DownloadDispatcher's constructor; the two
     * are not linked by this class.
     */
    public static void injectAuthProvider(ChatMessagesFragment instance, AuthProvider dependency) {
        instance.authProvider = dependency;
    }

    public static void injectResourceHelper(ChatMessagesFragment instance, ResourceHelper dependency) {
        instance.resourceHelper = dependency;
    }

    public static void injectChartTask(ChatMessagesFragment instance, ChartTask dependency) {
        instance.chartTask = dependency;
    }

    public static void injectUtils(ChatMessagesFragment instance, Utils dependency) {
        instance.utils = dependency;
    }

    public static void injectFileHelper(ChatMessagesFragment instance, FileHelper dependency) {
        instance.fileHelper = dependency;
    }
}
