package unnamed;

/**
 * A log server's answer: how long to wait before the next request.
 */
abstract class AbstractLogResponse {
    /**
     * Milliseconds to wait before sending the next request to the log server.
     */
    public abstract long getNextRequestWaitMillis();
}
