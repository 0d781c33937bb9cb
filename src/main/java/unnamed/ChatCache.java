package unnamed;

/**
 * Local chat cache of the chat engine.
 */
public class ChatCache {
    private final Serializer serializer;

    /**
     * Keeps the serializer it is built with.
     */
    public ChatCache(Serializer serializer) {
        this.serializer = serializer;
    }
}
