package net.syronix.channels;

import unnamed.AccountManager;
import unnamed.ChannelApi;
import unnamed.DialogNavigator;
import unnamed.LocaleProvider;
import unnamed.Logger;
import unnamed.ChatDialogs;
import unnamed.Scheduler;
import unnamed.Utils;
import unnamed.SystemClock;

/**
 * Chat screen; holds the members its injector sets.
 */
public class ChatCreateFragment extends ChatBaseFragment {
    ChannelApi channelApi;
    Logger logger;
    AccountManager accountManager;
    DialogNavigator dialogNavigator;
    LanguageSettings languageSettings;
    LocaleProvider localeProvider;
    ChatDialogs chatDialogs;
    Scheduler scheduler;
    Utils utils;
    SystemClock clock;
    LanguageSettingsSender languageSettingsSender;
    /**
     * Starts empty, so getChatName returns "" rather than null until the first text change.
     */
    private String chatName = "";

    /** The chat name typed so far. */
    public String getChatName() {
        return chatName;
    }

    /** Keeps the name as the user types it. */
    public static void handleTextChanged(ChatCreateFragment fragment, String text) {
        // Stores the text as given; a null text makes getChatName return null.
        fragment.chatName = text;
    }
}
