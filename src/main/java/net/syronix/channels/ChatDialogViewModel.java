/*
 * View model for the chat dialogs list; it holds an account manager and a dialog store.
 */
package net.syronix.channels;

import androidx.lifecycle.ViewModel;

import unnamed.AccountManager;
import unnamed.ChatDialogStore;

/**
 * View model of the chat dialogs list.
 */
public class ChatDialogViewModel extends ViewModel {
    private final AccountManager accountManager;
    private final ChatDialogStore chatDialogStore;

    /**
     * Stores both arguments as given, with no null check; the final fields cannot be reassigned
     * afterwards.
     */
    public ChatDialogViewModel(AccountManager accountManager, ChatDialogStore chatDialogStore) {
        this.accountManager = accountManager;
        this.chatDialogStore = chatDialogStore;
    }
}
