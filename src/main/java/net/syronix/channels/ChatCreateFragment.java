package net.syronix.channels;

import androidx.fragment.app.Fragment;

import unnamed.AccountManager;
import unnamed.ChannelApi;
import unnamed.DialogNavigator;
import unnamed.LocaleProvider;
import unnamed.Logger;

/**
 * Chat screen; holds the members its injector sets.
 */
public class ChatCreateFragment extends Fragment {
    ChannelApi channelApi;
    Logger logger;
    AccountManager accountManager;
    DialogNavigator dialogNavigator;
    LanguageSettings languageSettings;
    LocaleProvider localeProvider;
    private String chatName = "";

    /** The chat name typed so far. */
    public String getChatName() {
        return chatName;
    }

    /** Keeps the name as the user types it. */
    public static void handleTextChanged(ChatCreateFragment fragment, String text) {
        fragment.chatName = text;
    }
}
