/*
 * Fills the dependency fields of a ChatPropertiesFragment, with one static setter per field that
 * copies the argument in unchanged. Besides the shared account, dialog, locale and language
 * services, it covers analytics, settings, the channel repository, message sending, the state
 * holder, event bus, config and chat settings. The setters keep no state of their own, so they can
 * be called in any order and again later, each repeat replacing the stored reference.
 */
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
import unnamed.ChatStateHolder;
import unnamed.ChatDialogs;
import unnamed.Toaster;
import unnamed.Config;
import unnamed.SystemClock;
import unnamed.EventBus;
import unnamed.Utils;
import unnamed.ChatSettings;

public final class ChatPropertiesFragmentInjector {
    /**
     * No check runs on either argument: a null instance throws NullPointerException, and a null
     * dependency is stored.
     */
    public static void injectAnalytics(ChatPropertiesFragment instance, Analytics dependency) {
        instance.analytics = dependency;
    }

    /**
     * Settings and ChatSettings, further down, go into separate fields, so setting one leaves the
     * other as it was.
     */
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

    public static void injectChannelRepository(ChatPropertiesFragment instance, ChannelRepository dependency) {
        instance.channelRepository = dependency;
    }

    public static void injectMessageSender(ChatPropertiesFragment instance, MessageSender dependency) {
        instance.messageSender = dependency;
    }

    public static void injectAccountsChecker(ChatPropertiesFragment instance, AccountsChecker dependency) {
        instance.accountsChecker = dependency;
    }

    /**
     * This field and languageSettingsSender both accept a LanguageSettingsSender, since it
     * implements LanguageSettings. They are set independently and may end up holding different
     * objects.
     */
    public static void injectLanguageSettings(ChatPropertiesFragment instance, LanguageSettings dependency) {
        instance.languageSettings = dependency;
    }

    public static void injectLocaleProvider(ChatPropertiesFragment instance, LocaleProvider dependency) {
        instance.localeProvider = dependency;
    }

    /**
     * Only the reference is stored, so the fragment and any other holder of the same
     * ChatStateHolder see one shared object.
     */
    public static void injectChatStateHolder(ChatPropertiesFragment instance, ChatStateHolder dependency) {
        instance.chatStateHolder = dependency;
    }

    public static void injectChatDialogs(ChatPropertiesFragment instance, ChatDialogs dependency) {
        instance.chatDialogs = dependency;
    }

    public static void injectToaster(ChatPropertiesFragment instance, Toaster dependency) {
        instance.toaster = dependency;
    }

    public static void injectConfig(ChatPropertiesFragment instance, Config dependency) {
        instance.config = dependency;
    }

    public static void injectClock(ChatPropertiesFragment instance, SystemClock dependency) {
        instance.clock = dependency;
    }

    public static void injectLanguageSettingsSender(ChatPropertiesFragment instance, LanguageSettingsSender dependency) {
        instance.languageSettingsSender = dependency;
    }

    /**
     * The event bus is stored like the rest; no subscription or registration happens in this
     * setter.
     */
    public static void injectEventBus(ChatPropertiesFragment instance, EventBus dependency) {
        instance.eventBus = dependency;
    }

    public static void injectUtils(ChatPropertiesFragment instance, Utils dependency) {
        instance.utils = dependency;
    }

    public static void injectChatSettings(ChatPropertiesFragment instance, ChatSettings dependency) {
        instance.chatSettings = dependency;
    }
}
