package net.syronix.channels;

import unnamed.ChatDialogStore;

/**
 * Static setter for the field of ChatDialogsFragmentChannels.
 */
public final class ChatDialogsInjector {
    /**
     * Writes the field with no null check; a later call replaces it.
     */
    public static void injectChatDialogStore(ChatDialogsFragmentChannels instance, ChatDialogStore dependency) {
        instance.chatDialogStore = dependency;
    }
}
