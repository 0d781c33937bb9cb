/*
 * Static setters for ChatGroupConstructor's three fields. Each stores its argument without checks,
 * and a second call replaces the first.
 */
package net.syronix.channels;

import unnamed.AccountManager;
import unnamed.ChatDialogs;
import unnamed.Scheduler;

/**
 * Static setters for the fields of ChatGroupConstructor.
 */
public final class ChatGroupInjector {
    /**
     * ChatGroupConstructor declares this field itself; its superclass does not have one.
     */
    public static void injectAccountManager(ChatGroupConstructor instance, AccountManager dependency) {
        instance.accountManager = dependency;
    }

    public static void injectChatDialogs(ChatGroupConstructor instance, ChatDialogs dependency) {
        instance.chatDialogs = dependency;
    }

    public static void injectScheduler(ChatGroupConstructor instance, Scheduler dependency) {
        instance.scheduler = dependency;
    }
}
