/*
 * Holds the id of the message the open message menu acts on. setMessage records it and
 * getMessageId returns it, with -1 before any message is set. The five helpers given to the
 * constructor are kept as final fields.
 */
package net.syronix.channels;

import androidx.lifecycle.ViewModel;

import unnamed.AccountManager;
import unnamed.AuthProvider;
import unnamed.ChatDialogsHelper;
import unnamed.MenuHelper;
import unnamed.NavigationHelper;

/**
 * The message the open message menu acts on.
 */
public class MessageMenuViewModel extends ViewModel {
    private final NavigationHelper navigationHelper;
    private final MenuHelper menuHelper;
    private final ChatDialogsHelper chatDialogsHelper;
    private final AuthProvider authProvider;
    private final AccountManager accountManager;

    /**
     * -1 marks that no message has been set yet, and getMessageId returns it until the first
     * setMessage call.
     */
    private long messageId = -1;

    public MessageMenuViewModel(NavigationHelper navigationHelper, MenuHelper menuHelper,
            ChatDialogsHelper chatDialogsHelper, AuthProvider authProvider, AccountManager accountManager) {
        this.navigationHelper = navigationHelper;
        this.menuHelper = menuHelper;
        this.chatDialogsHelper = chatDialogsHelper;
        this.authProvider = authProvider;
        this.accountManager = accountManager;
    }

    /**
     * Each call replaces the stored id, so the menu acts on the last message set.
     */
    public void setMessage(long messageId, long chatId) {
        this.messageId = messageId;
    }

    public long getMessageId() {
        return messageId;
    }
}
