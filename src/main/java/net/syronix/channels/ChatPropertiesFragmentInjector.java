package net.syronix.channels;

import unnamed.AccountManager;
import unnamed.AccountsChecker;
import unnamed.Analytics;
import unnamed.ChannelRepository;
import unnamed.DialogNavigator;
import unnamed.LocaleProvider;
import unnamed.Logger;
import unnamed.MessageSender;
import unnamed.Settings;

/**
 * Static setters that assign one dependency each to a field of the fragment; none of them checks
 * for null or repeated calls, so the last value assigned wins.
 */
public final class ChatPropertiesFragmentInjector {
    /**
     * Assigns the analytics dependency directly to the field.
     */
    public static void injectAnalytics(ChatPropertiesFragment instance, Analytics dependency) {
        instance.analytics = dependency;
    }

    public static void injectSettings(ChatPropertiesFragment instance, Settings dependency) {
        instance.settings = dependency;
    }

    public static void injectLogger(ChatPropertiesFragment instance, Logger dependency) {
        instance.logger = dependency;
    }

    public static void injectAccountManager(ChatPropertiesFragment instance, AccountManager dependency) {
        instance.accountManager = dependency;
    }

    public static void injectDialogNavigator(ChatPropertiesFragment instance, DialogNavigator dependency) {
        instance.dialogNavigator = dependency;
    }

    /**
     * Assigns the channel repository the fragment reads channel data from.
     */
    public static void injectChannelRepository(ChatPropertiesFragment instance, ChannelRepository dependency) {
        instance.channelRepository = dependency;
    }

    /**
     * Assigns the message sender used by the fragment.
     */
    public static void injectMessageSender(ChatPropertiesFragment instance, MessageSender dependency) {
        instance.messageSender = dependency;
    }

    public static void injectAccountsChecker(ChatPropertiesFragment instance, AccountsChecker dependency) {
        instance.accountsChecker = dependency;
    }

    /**
     * Assigns the language settings used to open the language selector.
     */
    public static void injectLanguageSettings(ChatPropertiesFragment instance, LanguageSettings dependency) {
        instance.languageSettings = dependency;
    }

    public static void injectLocaleProvider(ChatPropertiesFragment instance, LocaleProvider dependency) {
        instance.localeProvider = dependency;
    }
}
