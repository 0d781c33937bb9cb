package unnamed;

/** Implemented by an activity that wants to know when a chat screen has started. */
public interface ChatListener {
    /**
     * Takes no arguments, so the activity cannot tell which chat started.
     */
    void onChatStarted();
}
