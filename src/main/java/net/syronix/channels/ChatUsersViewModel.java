/*
 * View model for the chat users list; it keeps the account manager and users repository passed to
 * its constructor and exposes nothing yet.
 */
package net.syronix.channels;

import androidx.lifecycle.ViewModel;

import unnamed.AccountManager;
import unnamed.ChatUsersRepository;

/**
 * View model of the chat users list.
 */
public class ChatUsersViewModel extends ViewModel {
    private final AccountManager accountManager;
    private final ChatUsersRepository chatUsersRepository;

    public ChatUsersViewModel(AccountManager accountManager, ChatUsersRepository chatUsersRepository) {
        this.accountManager = accountManager;
        this.chatUsersRepository = chatUsersRepository;
    }
}
