package unnamed;

/**
 * Receives a terminal event: its status, error code and data.
 */
public interface TerminalListener {
    /**
     * The meaning of status and error depends on the event delivered.
     */
    void onEvent(int status, int error, Object data);
}
