/*
 * Screen of chat properties: the many fields are filled by its injector, and the chat name the
 * user edits is the only state it keeps itself. handleNameChanged writes that name through a
 * static method given the fragment, and getChatName reads it back.
 */
package net.syronix.channels;

import unnamed.AccountManager;
import unnamed.AccountsChecker;
import unnamed.Analytics;
import unnamed.ChannelRepository;
import unnamed.DialogNavigator;
import unnamed.LocaleProvider;
import unnamed.Logger;
import unnamed.MessageSender;
import unnamed.Settings;
import unnamed.ChatStateHolder;
import unnamed.ChatDialogs;
import unnamed.Toaster;
import unnamed.Config;
import unnamed.SystemClock;
import unnamed.EventBus;
import unnamed.Utils;
import unnamed.ChatSettings;

/**
 * Chat screen; holds the members its injector sets.
 */
public class ChatPropertiesFragment extends ChatBaseDialog {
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
    ChatStateHolder chatStateHolder;
    ChatDialogs chatDialogs;
    Toaster toaster;
    Config config;
    SystemClock clock;
    LanguageSettingsSender languageSettingsSender;
    EventBus eventBus;
    Utils utils;
    ChatSettings chatSettings;
    /**
     * Starts as an empty string, so getChatName returns "" until a name has been handled.
     */
    private String chatName = "";

    /** The chat name as the user edited it. */
    public String getChatName() {
        return chatName;
    }

    /** Keeps the edited name. */
    public static void handleNameChanged(ChatPropertiesFragment fragment, String name) {
        // Stores the name as given, including null, and updates nothing else on the fragment.
        fragment.chatName = name;
    }
}
