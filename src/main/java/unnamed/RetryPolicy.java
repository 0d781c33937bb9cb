package unnamed;

/**
 * Decides whether RetryHelper makes another call: it returns the input for the next attempt, or
 * null to stop.
 */
public class RetryPolicy<TInput, TResult> {
    private final Serializer serializer;

    public RetryPolicy(Serializer serializer) {
        this.serializer = serializer;
    }

    /**
     * A call that gave no result is tried again with the same input; any result ends the retries.
     */
    public TInput nextInput(TInput input, TResult result) {
        return result == null ? input : null;
    }
}
