package net.syronix.channels;

/** A dialog-list row for a chat known only from a push notification: its last message. */
public class PushDialogItem {
    private final ChatMessage lastMessage;

    /**
     * The message is stored as given; null is not rejected.
     */
    public PushDialogItem(ChatMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public ChatMessage getLastMessage() {
        return lastMessage;
    }
}
