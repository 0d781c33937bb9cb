/*
 * Common base of the two chat dialogs list fragments, holding fourteen package-private fields that
 * ChatCommonInjector fills.
 */
package net.syronix.channels;

import javax.inject.Provider;

import unnamed.AccountManager;
import unnamed.ChatDialogs;
import unnamed.ChatService;
import unnamed.ChatSettings;
import unnamed.Config;
import unnamed.EventBus;
import unnamed.FileProvider;
import unnamed.ImageLoader;
import unnamed.RetryPolicy;
import unnamed.Scheduler;
import unnamed.ScreenNavigator;
import unnamed.SettingsHelper;
import unnamed.SymbolsStore;

/**
 * Base of the chat dialogs fragments; the fragment component sets these fields on both of them.
 */
public class ChatDialogsChannelsInjector extends ChatBaseFragment {
    /**
     * ChatDialogsFragmentMt5 redeclares six of these fields, which hides them: accountManager,
     * settingsHelper, imageLoader, chatServiceProvider, retryPolicy and screenNavigator.
     */
    Scheduler scheduler;
    AccountManager accountManager;
    NotificationsBase notificationsBase;
    ChatDialogs chatDialogs;
    EventBus eventBus;
    Config config;
    SettingsHelper settingsHelper;
    ImageLoader imageLoader;
    /**
     * Holds a Provider, so a ChatService is obtained only when get() is called.
     */
    Provider<ChatService> chatServiceProvider;
    /**
     * The wildcard type lets it hold a RetryPolicy of any type arguments.
     */
    RetryPolicy<?, ?> retryPolicy;
    ScreenNavigator screenNavigator;
    FileProvider fileProvider;
    SymbolsStore symbolsStore;
    ChatSettings chatSettings;
}
