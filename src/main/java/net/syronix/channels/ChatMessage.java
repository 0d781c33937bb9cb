package net.syronix.channels;

/** A message as a chat's dialog list sees it: the chat it belongs to, its text and time. */
public class ChatMessage {
    public final long id;
    public final long dialogId;
    public final String payload;
    public final long time;

    public ChatMessage(long id, long dialogId, String payload, long time) {
        this.id = id;
        this.dialogId = dialogId;
        this.payload = payload;
        this.time = time;
    }

    /**
     * Returns the same value as the public time field.
     */
    public long getTs() {
        return time;
    }
}
