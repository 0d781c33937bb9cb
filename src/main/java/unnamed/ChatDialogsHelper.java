package unnamed;

/**
 * Chat dialogs helper of the message menu.
 */
public class ChatDialogsHelper {
    private final ChatDialogs chatDialogs;
    private final Toaster toaster;

    /**
     * Keeps the dialogs opener and the toaster it is built with.
     */
    public ChatDialogsHelper(ChatDialogs chatDialogs, Toaster toaster) {
        this.chatDialogs = chatDialogs;
        this.toaster = toaster;
    }
}
