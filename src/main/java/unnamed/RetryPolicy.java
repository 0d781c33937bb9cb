package unnamed;

/**
 * Decides after each attempt of {@link RetryHelper#retryWhile} whether to try again: it gives the
 * input for the next attempt, or null to stop. This policy tries again with the same input while
 * the attempt gave no result (null).
 */
public class RetryPolicy<TInput, TResult> {
    public TInput nextInput(TInput input, TResult result) {
        return result == null ? input : null;
    }
}
