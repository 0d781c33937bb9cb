/*
 * Chat screen for sharing content; it only declares the fields its injector fills, such as the
 * channel API, settings and scheduler, and adds no logic.
 */
package net.syronix.channels;

import unnamed.AccountManager;
import unnamed.AccountsChecker;
import unnamed.ChannelApi;
import unnamed.DialogNavigator;
import unnamed.Logger;
import unnamed.Settings;
import unnamed.ChatSettings;
import unnamed.Utils;
import unnamed.ChatDialogs;
import unnamed.Toaster;
import unnamed.Scheduler;

/**
 * Chat screen; holds the members its injector sets.
 */
public class ChatShareContentFragment extends ChatBaseFragment {
    Settings settings;
    ChannelApi channelApi;
    Logger logger;
    AccountManager accountManager;
    DialogNavigator dialogNavigator;
    NotificationsBase notifications;
    AccountsChecker accountsChecker;
    ChatSettings chatSettings;
    Utils utils;
    ChatDialogs chatDialogs;
    Toaster toaster;
    Scheduler scheduler;
}
