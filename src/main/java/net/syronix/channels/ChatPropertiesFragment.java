package net.syronix.channels;

import androidx.fragment.app.Fragment;

import unnamed.AccountManager;
import unnamed.AccountsChecker;
import unnamed.Analytics;
import unnamed.ChannelRepository;
import unnamed.DialogNavigator;
import unnamed.LocaleProvider;
import unnamed.Logger;
import unnamed.MessageSender;
import unnamed.Settings;

/**
 * Chat screen; holds the members its injector sets.
 */
public class ChatPropertiesFragment extends Fragment {
    Analytics analytics;
    Settings settings;
    Logger logger;
    AccountManager accountManager;
    DialogNavigator dialogNavigator;
    ChannelRepository channelRepository;
    MessageSender messageSender;
    AccountsChecker accountsChecker;
    LanguageSettings languageSettings;
    LocaleProvider localeProvider;
    private String chatName = "";

    /** The chat name as the user edited it. */
    public String getChatName() {
        return chatName;
    }

    /** Keeps the edited name. */
    public static void N2(ChatPropertiesFragment fragment, String name) {
        fragment.chatName = name;
    }
}
