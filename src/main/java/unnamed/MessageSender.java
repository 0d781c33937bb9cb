package unnamed;

/**
 * Message handler that sends chat messages; the chat screens hold it too.
 */
public class MessageSender implements MessageType {
    private final HttpRequester httpRequester;
    private final BitmapCache bitmapCache;
    private final Utils utils;

    public MessageSender(HttpRequester httpRequester, BitmapCache bitmapCache, Utils utils) {
        // Keeps the three collaborators as given; MessageType declares no members.
        this.httpRequester = httpRequester;
        this.bitmapCache = bitmapCache;
        this.utils = utils;
    }
}
