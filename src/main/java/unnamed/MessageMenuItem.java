package unnamed;

/**
 * A message menu entry, carrying the id of the message it acts on.
 */
public class MessageMenuItem extends MenuItem {

    private final long messageId;

    public MessageMenuItem(int id, long messageId) {
        super(id);
        // The id of the message the entry acts on, fixed when the entry is picked.
        this.messageId = messageId;
    }

    public long getMessageId() {
        return messageId;
    }
}
