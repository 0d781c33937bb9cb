package net.syronix.channels;

import androidx.lifecycle.ViewModel;

import unnamed.ChatSettings;

/**
 * View model of the banned users screen.
 */
public class ChatBannedUsersViewModel extends ViewModel {
    private final ChatSettings chatSettings;

    /**
     * The settings are fixed for the model's lifetime because the field is final.
     */
    public ChatBannedUsersViewModel(ChatSettings chatSettings) {
        this.chatSettings = chatSettings;
    }
}
