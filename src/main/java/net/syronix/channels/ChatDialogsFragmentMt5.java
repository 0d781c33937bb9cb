package net.syronix.channels;

import javax.inject.Provider;

import unnamed.AccountManager;
import unnamed.ChatDataProvider;
import unnamed.ChatDialogStore;
import unnamed.ChatService;
import unnamed.ImageLoader;
import unnamed.RetryPolicy;
import unnamed.ScreenNavigator;
import unnamed.SettingsHelper;

/**
 * Chat dialogs list of the terminal; its own fields are set after the common ones.
 */
public class ChatDialogsFragmentMt5 extends ChatDialogsChannelsInjector {
    /**
     * These six hide the same-named fields of ChatDialogsChannelsInjector. ChatCommonInjector
     * fills those, not these, so both sets need assigning.
     */
    AccountManager accountManager;
    SettingsHelper settingsHelper;
    ImageLoader imageLoader;
    Provider<ChatService> chatServiceProvider;
    RetryPolicy<?, ?> retryPolicy;
    ScreenNavigator screenNavigator;
    ChatDialogStore chatDialogStore;
    ChatDataProvider chatDataProvider;
}
