/*
 * Static setters for the fifteen fields ChatFragmentOld declares. Each stores its argument as
 * given, with no null check, and a later call overwrites the value. Because the parameter type is
 * ChatFragmentOld, the setters reach its own fields. For the four names it shares with
 * superclasses, those superclass fields are left as ChatListFragmentInjector and
 * ChatBaseFragmentInjector set them.
 */
package net.syronix.channels;

import unnamed.AccountManager;
import unnamed.AccountsStore;
import unnamed.AuthProvider;
import unnamed.ChartTask;
import unnamed.ChatDataProvider;
import unnamed.ChatDialogs;
import unnamed.ChatStateHolder;
import unnamed.DownloadTask;
import unnamed.HttpClient;
import unnamed.OrdersTask;
import unnamed.ServersStore;
import unnamed.SymbolsStore;
import unnamed.Toaster;
import unnamed.Utils;

/**
 * Static setters for the fields of ChatFragmentOld.
 */
public final class ChatFragmentInjector {
    /**
     * Sets ChatFragmentOld's chatDataProvider, not the one ChatListFragment declares.
     */
    public static void injectChatDataProvider(ChatFragmentOld instance, ChatDataProvider dependency) {
        instance.chatDataProvider = dependency;
    }

    /**
     * Stores the ChartTask as given.
     */
    public static void injectChartTask(ChatFragmentOld instance, ChartTask dependency) {
        instance.chartTask = dependency;
    }

    /**
     * Sets ChatFragmentOld's accountManager, which hides the one ChatListFragment declares.
     */
    public static void injectAccountManager(ChatFragmentOld instance, AccountManager dependency) {
        instance.accountManager = dependency;
    }

    /**
     * Stores the AuthProvider as given.
     */
    public static void injectAuthProvider(ChatFragmentOld instance, AuthProvider dependency) {
        instance.authProvider = dependency;
    }

    /**
     * Stores the DownloadTask as given.
     */
    public static void injectDownloadTask(ChatFragmentOld instance, DownloadTask dependency) {
        instance.downloadTask = dependency;
    }

    /**
     * Stores the HttpClient as given.
     */
    public static void injectHttpClient(ChatFragmentOld instance, HttpClient dependency) {
        instance.httpClient = dependency;
    }

    /**
     * Stores the DownloadDispatcher as given.
     */
    public static void injectDownloadDispatcher(ChatFragmentOld instance, DownloadDispatcher dependency) {
        instance.downloadDispatcher = dependency;
    }

    /**
     * Stores the Utils as given.
     */
    public static void injectUtils(ChatFragmentOld instance, Utils dependency) {
        instance.utils = dependency;
    }

    /**
     * Sets ChatFragmentOld's toaster; ChatBaseFragment's toaster is a separate field.
     */
    public static void injectToaster(ChatFragmentOld instance, Toaster dependency) {
        instance.toaster = dependency;
    }

    /**
     * Stores the ChatDialogs as given.
     */
    public static void injectChatDialogs(ChatFragmentOld instance, ChatDialogs dependency) {
        instance.chatDialogs = dependency;
    }

    /**
     * Stores the SymbolsStore as given.
     */
    public static void injectSymbolsStore(ChatFragmentOld instance, SymbolsStore dependency) {
        instance.symbolsStore = dependency;
    }

    /**
     * Stores the ServersStore as given.
     */
    public static void injectServersStore(ChatFragmentOld instance, ServersStore dependency) {
        instance.serversStore = dependency;
    }

    /**
     * Stores the OrdersTask as given.
     */
    public static void injectOrdersTask(ChatFragmentOld instance, OrdersTask dependency) {
        instance.ordersTask = dependency;
    }

    /**
     * Stores the AccountsStore as given.
     */
    public static void injectAccountsStore(ChatFragmentOld instance, AccountsStore dependency) {
        instance.accountsStore = dependency;
    }

    /**
     * Sets ChatFragmentOld's chatStateHolder; ChatBaseFragment's chatStateHolder is a separate
     * field.
     */
    public static void injectChatStateHolder(ChatFragmentOld instance, ChatStateHolder dependency) {
        instance.chatStateHolder = dependency;
    }
}
