/*
 * Static setters for the two fields ChatBaseFragment declares; each stores its argument without
 * checks, and a repeated call overwrites the value.
 */
package net.syronix.channels;

import unnamed.ChatStateHolder;
import unnamed.Toaster;

/**
 * Static setters for the fields of ChatBaseFragment.
 */
public final class ChatBaseFragmentInjector {
    /**
     * Subclasses that declare their own chatStateHolder, such as ChatFragmentOld, keep theirs
     * separate from the one set here.
     */
    public static void injectChatStateHolder(ChatBaseFragment instance, ChatStateHolder dependency) {
        instance.chatStateHolder = dependency;
    }

    /**
     * Writes ChatBaseFragment's toaster; the same-named fields in ChatCreateFragmentNew and
     * ChatFragmentOld hide it and are not touched.
     */
    public static void injectToaster(ChatBaseFragment instance, Toaster dependency) {
        instance.toaster = dependency;
    }
}
