/*
 * Static setters for ChatListFragment's three fields. Each stores its argument as given, and a
 * repeated call overwrites the value.
 */
package net.syronix.channels;

import unnamed.AccountManager;
import unnamed.ChatDataProvider;
import unnamed.EventBus;

/**
 * Static setters for the fields of ChatListFragment.
 */
public final class ChatListFragmentInjector {
    /**
     * On a ChatFragmentOld this fills the inherited field; ChatFragmentOld's own accountManager is
     * set separately.
     */
    public static void injectAccountManager(ChatListFragment instance, AccountManager dependency) {
        instance.accountManager = dependency;
    }

    /**
     * The same applies to chatDataProvider, which ChatFragmentOld also redeclares.
     */
    public static void injectChatDataProvider(ChatListFragment instance, ChatDataProvider dependency) {
        instance.chatDataProvider = dependency;
    }

    public static void injectEventBus(ChatListFragment instance, EventBus dependency) {
        instance.eventBus = dependency;
    }
}
