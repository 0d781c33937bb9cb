package unnamed;

/**
 * Remote chat storage of the chat engine.
 */
public class ChatStorage {
    private final HttpRequester httpRequester;

    /**
     * Keeps the HTTP requester it is built with.
     */
    public ChatStorage(HttpRequester httpRequester) {
        this.httpRequester = httpRequester;
    }
}
