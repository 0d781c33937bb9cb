/*
 * Holds one static setter per dependency field of ChatDialogsFragmentMt5; each assigns its
 * argument to the given instance's field without any check. No setter depends on another, and a
 * repeat call replaces the stored value.
 */
package net.syronix.channels;

import javax.inject.Provider;

import unnamed.AccountManager;
import unnamed.ChatDataProvider;
import unnamed.ChatDialogStore;
import unnamed.ChatService;
import unnamed.ImageLoader;
import unnamed.RetryPolicy;
import unnamed.ScreenNavigator;
import unnamed.SettingsHelper;

/**
 * Static setters for the fields of ChatDialogsFragmentMt5.
 */
public final class ChatMt5Injector {
    public static void injectAccountManager(ChatDialogsFragmentMt5 instance, AccountManager dependency) {
        instance.accountManager = dependency;
    }

    public static void injectSettingsHelper(ChatDialogsFragmentMt5 instance, SettingsHelper dependency) {
        instance.settingsHelper = dependency;
    }

    public static void injectImageLoader(ChatDialogsFragmentMt5 instance, ImageLoader dependency) {
        instance.imageLoader = dependency;
    }

    /**
     * Stores a javax.inject Provider rather than a service, so the fragment gets a ChatService
     * each time it calls get on it.
     */
    public static void injectChatServiceProvider(ChatDialogsFragmentMt5 instance, Provider<ChatService> dependency) {
        instance.chatServiceProvider = dependency;
    }

    /**
     * The wildcard type accepts a RetryPolicy of any parameterization.
     */
    public static void injectRetryPolicy(ChatDialogsFragmentMt5 instance, RetryPolicy<?, ?> dependency) {
        instance.retryPolicy = dependency;
    }

    public static void injectScreenNavigator(ChatDialogsFragmentMt5 instance, ScreenNavigator dependency) {
        instance.screenNavigator = dependency;
    }

    public static void injectChatDialogStore(ChatDialogsFragmentMt5 instance, ChatDialogStore dependency) {
        instance.chatDialogStore = dependency;
    }

    public static void injectChatDataProvider(ChatDialogsFragmentMt5 instance, ChatDataProvider dependency) {
        instance.chatDataProvider = dependency;
    }
}
