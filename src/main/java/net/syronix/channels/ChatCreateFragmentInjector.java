package net.syronix.channels;

import unnamed.AccountManager;
import unnamed.ChannelApi;
import unnamed.DialogNavigator;
import unnamed.LocaleProvider;
import unnamed.Logger;

/**
 * Static setters for the fields of the fragment; each overwrites its field as given.
 */
public final class ChatCreateFragmentInjector {
    public static void injectChannelApi(ChatCreateFragment instance, ChannelApi dependency) {
        instance.channelApi = dependency;
    }

    public static void injectLogger(ChatCreateFragment instance, Logger dependency) {
        instance.logger = dependency;
    }

    public static void injectAccountManager(ChatCreateFragment instance, AccountManager dependency) {
        instance.accountManager = dependency;
    }

    public static void injectDialogNavigator(ChatCreateFragment instance, DialogNavigator dependency) {
        instance.dialogNavigator = dependency;
    }

    /**
     * Assigns the language settings used to pick the chat language.
     */
    public static void injectLanguageSettings(ChatCreateFragment instance, LanguageSettings dependency) {
        instance.languageSettings = dependency;
    }

    /**
     * Assigns the locale provider used by this fragment.
     */
    public static void injectLocaleProvider(ChatCreateFragment instance, LocaleProvider dependency) {
        instance.localeProvider = dependency;
    }
}
