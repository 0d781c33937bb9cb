package net.syronix.channels;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import unnamed.AccountManager;
import unnamed.EntryStore;

/**
 * View model of one chat, built with the SavedStateHandle of its view model component.
 */
public class ChatViewModel extends ViewModel {
    private final EntryStore entryStore;
    private final SavedStateHandle savedStateHandle;
    private final AccountManager accountManager;

    /**
     * The SavedStateHandle is the one its view model component hands in, and it is kept for the
     * model's lifetime.
     */
    public ChatViewModel(EntryStore entryStore, SavedStateHandle savedStateHandle, AccountManager accountManager) {
        this.entryStore = entryStore;
        this.savedStateHandle = savedStateHandle;
        this.accountManager = accountManager;
    }
}
