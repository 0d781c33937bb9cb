package unnamed;

/**
 * Receives the events a Publisher sends to its subscribers: the event's type, result and data.
 */
public interface EventListener {
    void onEvent(int type, int result, Object data);
}
