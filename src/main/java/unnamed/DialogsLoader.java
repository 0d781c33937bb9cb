/*
 * Holds the account manager, notification base, dialog list processor and message store a dialog
 * loader works with; the constructor stores them and no method here reads them.
 */
package unnamed;

import net.syronix.channels.NotificationsBase;

/**
 * Loads the chat dialogs; handed out as the chat dialog store.
 */
public class DialogsLoader implements ChatDialogStore {
    private final AccountManager accountManager;
    private final NotificationsBase notificationsBase;
    private final DialogListProcessor dialogListProcessor;
    private final ChatMessageStore chatMessageStore;

    /**
     * All four are kept exactly as passed, with no null checks.
     */
    public DialogsLoader(AccountManager accountManager, NotificationsBase notificationsBase,
            DialogListProcessor dialogListProcessor, ChatMessageStore chatMessageStore) {
        this.accountManager = accountManager;
        this.notificationsBase = notificationsBase;
        this.dialogListProcessor = dialogListProcessor;
        this.chatMessageStore = chatMessageStore;
    }
}
