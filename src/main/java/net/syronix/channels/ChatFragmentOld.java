/*
 * List fragment that declares fifteen package-private fields, for ChatFragmentInjector to fill.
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
 * Chat list fragment of the older layout; its own fields are set after the ChatListFragment ones.
 */
public class ChatFragmentOld extends ChatListFragment {
    /**
     * This field and accountManager hide the same-named fields of ChatListFragment.
     */
    ChatDataProvider chatDataProvider;
    ChartTask chartTask;
    AccountManager accountManager;
    AuthProvider authProvider;
    DownloadTask downloadTask;
    HttpClient httpClient;
    DownloadDispatcher downloadDispatcher;
    Utils utils;
    /**
     * Hides ChatBaseFragment's toaster, so each toaster field can hold a different object.
     */
    Toaster toaster;
    ChatDialogs chatDialogs;
    SymbolsStore symbolsStore;
    ServersStore serversStore;
    OrdersTask ordersTask;
    AccountsStore accountsStore;
    /**
     * Hides ChatBaseFragment's chatStateHolder in the same way.
     */
    ChatStateHolder chatStateHolder;
}
