/*
 * Fills the dependency fields of a ChatCreateFragmentNew through static setters, each writing its
 * argument straight into the matching field. It covers the same services as the ChatCreateFragment
 * setters, plus a dispatcher, accounts checker, chat validator, toaster, message store and users
 * repository. Nothing is shared between the methods, so their order does not matter, and repeating
 * a call overwrites the field.
 */
package net.syronix.channels;

import unnamed.AccountManager;
import unnamed.AccountsChecker;
import unnamed.ChannelApi;
import unnamed.ChatValidator;
import unnamed.DialogNavigator;
import unnamed.Dispatcher;
import unnamed.LocaleProvider;
import unnamed.Logger;
import unnamed.ChatDialogs;
import unnamed.Scheduler;
import unnamed.Toaster;
import unnamed.Utils;
import unnamed.SystemClock;
import unnamed.ChatMessageStore;
import unnamed.ChatUsersRepository;

public final class ChatCreateFragmentNewInjector {
    /**
     * The instance must not be null, or the assignment throws NullPointerException; a null
     * dependency is accepted and stored.
     */
    public static void injectChannelApi(ChatCreateFragmentNew instance, ChannelApi dependency) {
        instance.channelApi = dependency;
    }

    public static void injectLogger(ChatCreateFragmentNew instance, Logger dependency) {
        instance.logger = dependency;
    }

    public static void injectAccountManager(ChatCreateFragmentNew instance, AccountManager dependency) {
        instance.accountManager = dependency;
    }

    public static void injectDialogNavigator(ChatCreateFragmentNew instance, DialogNavigator dependency) {
        instance.dialogNavigator = dependency;
    }

    public static void injectDispatcher(ChatCreateFragmentNew instance, Dispatcher dependency) {
        instance.dispatcher = dependency;
    }

    public static void injectAccountsChecker(ChatCreateFragmentNew instance, AccountsChecker dependency) {
        instance.accountsChecker = dependency;
    }

    /**
     * A LanguageSettingsSender is also a LanguageSettings, so the same object can go to this field
     * and to languageSettingsSender. The two setters work on their own, and neither fills the
     * other.
     */
    public static void injectLanguageSettings(ChatCreateFragmentNew instance, LanguageSettings dependency) {
        instance.languageSettings = dependency;
    }

    /**
     * No validation runs here; the validator is only stored.
     */
    public static void injectChatValidator(ChatCreateFragmentNew instance, ChatValidator dependency) {
        instance.chatValidator = dependency;
    }

    public static void injectLocaleProvider(ChatCreateFragmentNew instance, LocaleProvider dependency) {
        instance.localeProvider = dependency;
    }

    public static void injectChatDialogs(ChatCreateFragmentNew instance, ChatDialogs dependency) {
        instance.chatDialogs = dependency;
    }

    public static void injectScheduler(ChatCreateFragmentNew instance, Scheduler dependency) {
        instance.scheduler = dependency;
    }

    public static void injectToaster(ChatCreateFragmentNew instance, Toaster dependency) {
        instance.toaster = dependency;
    }

    public static void injectUtils(ChatCreateFragmentNew instance, Utils dependency) {
        instance.utils = dependency;
    }

    public static void injectClock(ChatCreateFragmentNew instance, SystemClock dependency) {
        instance.clock = dependency;
    }

    public static void injectChatMessageStore(ChatCreateFragmentNew instance, ChatMessageStore dependency) {
        instance.chatMessageStore = dependency;
    }

    public static void injectLanguageSettingsSender(ChatCreateFragmentNew instance, LanguageSettingsSender dependency) {
        instance.languageSettingsSender = dependency;
    }

    /**
     * Skipping this call leaves chatUsersRepository untouched, so it keeps its previous value.
     */
    public static void injectChatUsersRepository(ChatCreateFragmentNew instance, ChatUsersRepository dependency) {
        instance.chatUsersRepository = dependency;
    }
}
