/*
 * Static setters that fill ChatBannedUsersFragment's two package-private fields; each stores its
 * argument as given, with no null check, and a later call replaces the earlier value.
 */
package net.syronix.channels;

import unnamed.ChatDialogs;
import unnamed.Scheduler;

/**
 * Static setters for the fields of ChatBannedUsersFragment.
 */
public final class ChatBannedInjector {
    /**
     * Writes the field ChatBannedUsersFragment declares itself, not any inherited one.
     */
    public static void injectChatDialogs(ChatBannedUsersFragment instance, ChatDialogs dependency) {
        instance.chatDialogs = dependency;
    }

    public static void injectScheduler(ChatBannedUsersFragment instance, Scheduler dependency) {
        instance.scheduler = dependency;
    }
}
