/*
 * Sets dependencies on a ChatCreateFragment, with one static method per field, each copying its
 * argument into the same-named field without checks. The methods share no state and can run in any
 * order. Calling one again replaces the earlier value, and a null instance throws
 * NullPointerException on the assignment.
 */
package net.syronix.channels;

import unnamed.AccountManager;
import unnamed.ChannelApi;
import unnamed.DialogNavigator;
import unnamed.LocaleProvider;
import unnamed.Logger;
import unnamed.ChatDialogs;
import unnamed.Scheduler;
import unnamed.Utils;
import unnamed.SystemClock;

public final class ChatCreateFragmentInjector {
    /**
     * Passing null stores null; the field keeps whatever the last call gave it.
     */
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
     * The languageSettings field takes any LanguageSettings, so a LanguageSettingsSender fits here
     * too. It is set apart from languageSettingsSender below, so the two fields may hold one
     * object or two.
     */
    public static void injectLanguageSettings(ChatCreateFragment instance, LanguageSettings dependency) {
        instance.languageSettings = dependency;
    }

    public static void injectLocaleProvider(ChatCreateFragment instance, LocaleProvider dependency) {
        instance.localeProvider = dependency;
    }

    public static void injectChatDialogs(ChatCreateFragment instance, ChatDialogs dependency) {
        instance.chatDialogs = dependency;
    }

    public static void injectScheduler(ChatCreateFragment instance, Scheduler dependency) {
        instance.scheduler = dependency;
    }

    public static void injectUtils(ChatCreateFragment instance, Utils dependency) {
        instance.utils = dependency;
    }

    public static void injectClock(ChatCreateFragment instance, SystemClock dependency) {
        instance.clock = dependency;
    }

    public static void injectLanguageSettingsSender(ChatCreateFragment instance, LanguageSettingsSender dependency) {
        instance.languageSettingsSender = dependency;
    }
}
