package net.syronix.channels;

/**
 * A file attached to a chat message.
 */
public class MessageAttachment {

    public final String name;
    public final String url;

    /**
     * Both values are stored as given; neither is checked for null.
     */
    public MessageAttachment(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
