/*
 * Static setters, one per field of PushMessagesFragment, each assigning the given dependency to
 * that field of the given instance. They reach the fragment's package-private fields because both
 * classes share this package. Each setter only assigns: it does no null check, and calling it
 * again replaces the earlier value. The setters do not depend on one another, so this class
 * imposes no order on them.
 */
package net.syronix.channels;

import unnamed.AccountManager;
import unnamed.AccountsStore;
import unnamed.AuthProvider;
import unnamed.ChatDataProvider;
import unnamed.ChatDialogs;
import unnamed.DownloadTask;
import unnamed.HttpClient;
import unnamed.OrdersTask;
import unnamed.SettingsHelper;
import unnamed.SymbolsStore;

/**
 * Static setters for the fields of PushMessagesFragment.
 */
public final class PushMessagesInjector {
    /**
     * Passing null stores null, and the fragment then holds no provider.
     */
    public static void injectChatDataProvider(PushMessagesFragment instance, ChatDataProvider dependency) {
        instance.chatDataProvider = dependency;
    }

    public static void injectSettingsHelper(PushMessagesFragment instance, SettingsHelper dependency) {
        instance.settingsHelper = dependency;
    }

    /**
     * NotificationsBase is this package's type, the same one PopularChannelsFragment holds.
     */
    public static void injectNotificationsBase(PushMessagesFragment instance, NotificationsBase dependency) {
        instance.notificationsBase = dependency;
    }

    public static void injectAccountManager(PushMessagesFragment instance, AccountManager dependency) {
        instance.accountManager = dependency;
    }

    public static void injectHttpClient(PushMessagesFragment instance, HttpClient dependency) {
        instance.httpClient = dependency;
    }

    public static void injectAuthProvider(PushMessagesFragment instance, AuthProvider dependency) {
        instance.authProvider = dependency;
    }

    public static void injectDownloadTask(PushMessagesFragment instance, DownloadTask dependency) {
        instance.downloadTask = dependency;
    }

    /**
     * DownloadDispatcher is a type of this package and is also given to SocketChatEngine's
     * constructor.
     */
    public static void injectDownloadDispatcher(PushMessagesFragment instance, DownloadDispatcher dependency) {
        instance.downloadDispatcher = dependency;
    }

    public static void injectSymbolsStore(PushMessagesFragment instance, SymbolsStore dependency) {
        instance.symbolsStore = dependency;
    }

    public static void injectChatDialogs(PushMessagesFragment instance, ChatDialogs dependency) {
        instance.chatDialogs = dependency;
    }

    public static void injectOrdersTask(PushMessagesFragment instance, OrdersTask dependency) {
        instance.ordersTask = dependency;
    }

    public static void injectAccountsStore(PushMessagesFragment instance, AccountsStore dependency) {
        instance.accountsStore = dependency;
    }

    /**
     * FilterChannel is a type of this package, like DownloadDispatcher.
     */
    public static void injectFilterChannel(PushMessagesFragment instance, FilterChannel dependency) {
        instance.filterChannel = dependency;
    }
}
