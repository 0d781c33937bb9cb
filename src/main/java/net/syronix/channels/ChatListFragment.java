package net.syronix.channels;

import unnamed.AccountManager;
import unnamed.ChatDataProvider;
import unnamed.EventBus;

/**
 * Base of the chat list fragments; the fragment component sets its account manager, data provider and event bus.
 */
public class ChatListFragment extends ChatBaseFragment {
    /**
     * ChatFragmentOld redeclares accountManager and chatDataProvider, hiding these two.
     */
    AccountManager accountManager;
    ChatDataProvider chatDataProvider;
    EventBus eventBus;
}
