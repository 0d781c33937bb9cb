/*
 * Static setters for the fourteen fields ChatDialogsChannelsInjector declares, which its
 * subclasses ChatDialogsFragmentChannels and ChatDialogsFragmentMt5 both inherit. Each setter
 * stores its argument as given, with no null check, and a second call replaces the first. The
 * setters take the base type, so field access resolves to the base class's fields even when the
 * instance is a subclass.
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
 * Static setters for the fields of ChatDialogsChannelsInjector.
 */
public final class ChatCommonInjector {
    /**
     * Stores the scheduler exactly as it is passed in; the setter does no checking of its own.
     */
    public static void injectScheduler(ChatDialogsChannelsInjector instance, Scheduler dependency) {
        instance.scheduler = dependency;
    }

    /**
     * For a ChatDialogsFragmentMt5 instance this fills the inherited field only; Mt5's own
     * accountManager hides it and is left as it was.
     */
    public static void injectAccountManager(ChatDialogsChannelsInjector instance, AccountManager dependency) {
        instance.accountManager = dependency;
    }

    /**
     * Stores the NotificationsBase in the base class's field.
     */
    public static void injectNotificationsBase(ChatDialogsChannelsInjector instance, NotificationsBase dependency) {
        instance.notificationsBase = dependency;
    }

    /**
     * Stores the ChatDialogs in the base class's field.
     */
    public static void injectChatDialogs(ChatDialogsChannelsInjector instance, ChatDialogs dependency) {
        instance.chatDialogs = dependency;
    }

    /**
     * Stores the EventBus in the base class's field.
     */
    public static void injectEventBus(ChatDialogsChannelsInjector instance, EventBus dependency) {
        instance.eventBus = dependency;
    }

    /**
     * Stores the Config in the base class's field.
     */
    public static void injectConfig(ChatDialogsChannelsInjector instance, Config dependency) {
        instance.config = dependency;
    }

    /**
     * As with accountManager, ChatDialogsFragmentMt5 has its own settingsHelper, which this setter
     * does not fill.
     */
    public static void injectSettingsHelper(ChatDialogsChannelsInjector instance, SettingsHelper dependency) {
        instance.settingsHelper = dependency;
    }

    /**
     * Fills the base field only; ChatDialogsFragmentMt5's own imageLoader is separate and is not
     * set here.
     */
    public static void injectImageLoader(ChatDialogsChannelsInjector instance, ImageLoader dependency) {
        instance.imageLoader = dependency;
    }

    /**
     * Keeps the Provider itself, so a ChatService is obtained only when get() is called on it
     * later, not here.
     */
    public static void injectChatServiceProvider(ChatDialogsChannelsInjector instance,
            Provider<ChatService> dependency) {
        instance.chatServiceProvider = dependency;
    }

    /**
     * The wildcard type accepts a RetryPolicy of any type arguments.
     */
    public static void injectRetryPolicy(ChatDialogsChannelsInjector instance, RetryPolicy<?, ?> dependency) {
        instance.retryPolicy = dependency;
    }

    /**
     * Fills the base field; ChatDialogsFragmentMt5 hides it with its own screenNavigator.
     */
    public static void injectScreenNavigator(ChatDialogsChannelsInjector instance, ScreenNavigator dependency) {
        instance.screenNavigator = dependency;
    }

    /**
     * Stores the FileProvider in the base class's field.
     */
    public static void injectFileProvider(ChatDialogsChannelsInjector instance, FileProvider dependency) {
        instance.fileProvider = dependency;
    }

    /**
     * Stores the SymbolsStore in the base class's field.
     */
    public static void injectSymbolsStore(ChatDialogsChannelsInjector instance, SymbolsStore dependency) {
        instance.symbolsStore = dependency;
    }

    /**
     * Stores the ChatSettings in the base class's field.
     */
    public static void injectChatSettings(ChatDialogsChannelsInjector instance, ChatSettings dependency) {
        instance.chatSettings = dependency;
    }
}
