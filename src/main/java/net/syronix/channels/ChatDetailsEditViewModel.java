/*
 * View model for editing chat details; it holds an account manager and a clock.
 */
package net.syronix.channels;

import androidx.lifecycle.ViewModel;

import unnamed.AccountManager;
import unnamed.Clock;

/**
 * View model of the chat details editor.
 */
public class ChatDetailsEditViewModel extends ViewModel {
    private final AccountManager accountManager;
    private final Clock clock;

    /**
     * Stores both arguments as given, with no null check; the final fields cannot be reassigned
     * afterwards.
     */
    public ChatDetailsEditViewModel(AccountManager accountManager, Clock clock) {
        this.accountManager = accountManager;
        this.clock = clock;
    }
}
