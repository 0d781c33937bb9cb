package net.syronix.channels;

import unnamed.ChatDialogs;
import unnamed.Scheduler;

/**
 * Banned users screen of a chat; its own fields are set after the ChatBaseFragment ones.
 */
public class ChatBannedUsersFragment extends ChatBaseFragment {
    /**
     * Package-private so the static setters in ChatBannedInjector can assign them.
     */
    ChatDialogs chatDialogs;
    Scheduler scheduler;
}
