package unnamed;

import java.util.List;

/**
 * One state of a chat's paged message list: the loaded messages, newest first, and the hook that
 * loads the next older page while there is one.
 */
public class MessageUpdate {

    private final List<ChatMessage> messages;
    private final Runnable nextPageLoader;

    /** nextPageLoader is null when the oldest message is loaded. */
    public MessageUpdate(List<ChatMessage> messages, Runnable nextPageLoader) {
        // The list is stored as given; an empty list is allowed.
        this.messages = messages;
        this.nextPageLoader = nextPageLoader;
    }

    public List<ChatMessage> getMessages() {
        return messages;
    }

    public boolean hasMore() {
        return nextPageLoader != null;
    }

    /**
     * Call only while hasMore() is true, because the loader is null otherwise.
     */
    void loadNextPage() {
        nextPageLoader.run();
    }
}
