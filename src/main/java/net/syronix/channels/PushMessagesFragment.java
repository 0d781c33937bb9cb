/*
 * A ChatListFragment subclass for the push messages list. Its thirteen package-private fields are
 * filled by PushMessagesInjector's static setters, one setter per field, and stay null until those
 * setters run.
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
 * Push messages list; its own fields are set after the ChatListFragment ones.
 */
public class PushMessagesFragment extends ChatListFragment {
    ChatDataProvider chatDataProvider;
    SettingsHelper settingsHelper;
    NotificationsBase notificationsBase;
    AccountManager accountManager;
    HttpClient httpClient;
    AuthProvider authProvider;
    DownloadTask downloadTask;
    /**
     * DownloadDispatcher and FilterChannel are types of this package; the other field types are
     * imported.
     */
    DownloadDispatcher downloadDispatcher;
    SymbolsStore symbolsStore;
    ChatDialogs chatDialogs;
    OrdersTask ordersTask;
    AccountsStore accountsStore;
    FilterChannel filterChannel;
}
