package net.syronix.channels;

import unnamed.AccountManager;
import unnamed.ChatDialogs;
import unnamed.Scheduler;

/**
 * Group creation screen; its own fields are set after the ChatBaseFragment ones.
 */
public class ChatGroupConstructor extends ChatBaseFragment {
    /**
     * Package-private so ChatGroupInjector can set them; they stay null until it does.
     */
    AccountManager accountManager;
    ChatDialogs chatDialogs;
    Scheduler scheduler;
}
