/*
 * Static setters for eighteen fields of ChatLoginDialog. Each setter assigns the given object to
 * the field with the matching name and does nothing else: no null check, no copy of the argument,
 * and no effect on other fields. A repeated call replaces the earlier value. The setters write the
 * fields directly, so those fields must be visible from this package.
 */
package net.syronix.channels;

import javax.inject.Provider;

import unnamed.AccountManager;
import unnamed.AccountsChecker;
import unnamed.Analytics;
import unnamed.ChatDialogs;
import unnamed.ChatService;
import unnamed.Clock;
import unnamed.Config;
import unnamed.DialogNavigator;
import unnamed.ImageLoader;
import unnamed.LocaleFormatter;
import unnamed.LocaleProvider;
import unnamed.Logger;
import unnamed.NavigationHelper;
import unnamed.Preferences;
import unnamed.ScreenNavigator;
import unnamed.Serializer;
import unnamed.TickerStore;
import unnamed.Toaster;
import unnamed.Utils;

/**
 * Static setters for the fields of the chat login dialog.
 */
public final class ChatLoginInjector {
    /**
     * Stores the DialogNavigator in the field named navigator.
     */
    public static void injectNavigator(ChatLoginDialog instance, DialogNavigator dependency) {
        instance.navigator = dependency;
    }

    /**
     * Stores the NavigationHelper as given.
     */
    public static void injectNavigationHelper(ChatLoginDialog instance, NavigationHelper dependency) {
        instance.navigationHelper = dependency;
    }

    /**
     * Stores the Logger as given.
     */
    public static void injectLogger(ChatLoginDialog instance, Logger dependency) {
        instance.logger = dependency;
    }

    /**
     * Stores the Analytics as given.
     */
    public static void injectAnalytics(ChatLoginDialog instance, Analytics dependency) {
        instance.analytics = dependency;
    }

    /**
     * Stores the Preferences as given.
     */
    public static void injectPreferences(ChatLoginDialog instance, Preferences dependency) {
        instance.preferences = dependency;
    }

    /**
     * Stores the AccountManager as given.
     */
    public static void injectAccountManager(ChatLoginDialog instance, AccountManager dependency) {
        instance.accountManager = dependency;
    }

    /**
     * Keeps the Provider itself, so a ChatService is obtained only when get() is called on it
     * later.
     */
    public static void injectChatServiceProvider(ChatLoginDialog instance, Provider<ChatService> dependency) {
        instance.chatServiceProvider = dependency;
    }

    /**
     * Stores the LocaleProvider as given.
     */
    public static void injectLocaleProvider(ChatLoginDialog instance, LocaleProvider dependency) {
        instance.localeProvider = dependency;
    }

    /**
     * Stores the AccountsChecker as given.
     */
    public static void injectAccountsChecker(ChatLoginDialog instance, AccountsChecker dependency) {
        instance.accountsChecker = dependency;
    }

    /**
     * Stores the LocaleFormatter as given.
     */
    public static void injectLocaleFormatter(ChatLoginDialog instance, LocaleFormatter dependency) {
        instance.localeFormatter = dependency;
    }

    /**
     * Stores the ScreenNavigator as given.
     */
    public static void injectScreenNavigator(ChatLoginDialog instance, ScreenNavigator dependency) {
        instance.screenNavigator = dependency;
    }

    /**
     * Stores the ChatDialogs as given.
     */
    public static void injectChatDialogs(ChatLoginDialog instance, ChatDialogs dependency) {
        instance.chatDialogs = dependency;
    }

    /**
     * Stores the Toaster as given.
     */
    public static void injectToaster(ChatLoginDialog instance, Toaster dependency) {
        instance.toaster = dependency;
    }

    /**
     * Stores the Clock as given.
     */
    public static void injectClock(ChatLoginDialog instance, Clock dependency) {
        instance.clock = dependency;
    }

    /**
     * Stores the Config as given.
     */
    public static void injectConfig(ChatLoginDialog instance, Config dependency) {
        instance.config = dependency;
    }

    /**
     * Stores the Utils as given.
     */
    public static void injectUtils(ChatLoginDialog instance, Utils dependency) {
        instance.utils = dependency;
    }

    /**
     * Stores the Serializer as given.
     */
    public static void injectSerializer(ChatLoginDialog instance, Serializer dependency) {
        instance.serializer = dependency;
    }

    /**
     * Stores the TickerStore as given.
     */
    public static void injectTickerStore(ChatLoginDialog instance, TickerStore dependency) {
        instance.tickerStore = dependency;
    }

    /**
     * Stores the ImageLoader as given.
     */
    public static void injectImageLoader(ChatLoginDialog instance, ImageLoader dependency) {
        instance.imageLoader = dependency;
    }
}
