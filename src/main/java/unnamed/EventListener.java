package unnamed;

/**
 * Callback invoked with each EventData.
 */
public interface EventListener {
    void onEvent(EventData event);
}
