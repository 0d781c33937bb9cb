/*
 * Chat creation screen that records which tab the user has picked; its many collaborator fields
 * are package-private so setters in this package can assign them.
 */
package net.syronix.channels;

import com.google.android.material.tabs.TabLayout;


import unnamed.AccountManager;
import unnamed.AccountsChecker;
import unnamed.ChannelApi;
import unnamed.ChatValidator;
import unnamed.DialogNavigator;
import unnamed.Dispatcher;
import unnamed.LocaleProvider;
import unnamed.Logger;
import unnamed.ChatDialogs;
import unnamed.Scheduler;
import unnamed.Toaster;
import unnamed.Utils;
import unnamed.SystemClock;
import unnamed.ChatMessageStore;
import unnamed.ChatUsersRepository;

/**
 * Chat screen; holds the members its injector sets.
 */
public class ChatCreateFragmentNew extends ChatBaseFragment {
    ChannelApi channelApi;
    Logger logger;
    AccountManager accountManager;
    DialogNavigator dialogNavigator;
    Dispatcher dispatcher;
    AccountsChecker accountsChecker;
    LanguageSettings languageSettings;
    ChatValidator chatValidator;
    LocaleProvider localeProvider;
    ChatDialogs chatDialogs;
    Scheduler scheduler;
    /**
     * This toaster hides ChatBaseFragment's field of the same name, so the two can hold different
     * objects.
     */
    Toaster toaster;
    Utils utils;
    SystemClock clock;
    ChatMessageStore chatMessageStore;
    LanguageSettingsSender languageSettingsSender;
    ChatUsersRepository chatUsersRepository;
    /**
     * Stays 0, the first tab, until handleTabChanged runs.
     */
    private int selectedTab;

    /** The position of the selected tab: which kind of chat is being created. */
    public int getSelectedTab() {
        // Returns the last position that handleTabChanged stored.
        return selectedTab;
    }

    /**
     * Static so a listener can pass the fragment in; a null tab throws NullPointerException.
     */
    public static void handleTabChanged(ChatCreateFragmentNew fragment, TabLayout.Tab tab) {
        // Stores the tab's index; TabLayout.Tab.getPosition gives -1 for a tab that is not in a
        // layout.
        fragment.selectedTab = tab.getPosition();
    }
}
