package unnamed;

public final class RetryHelper {
    // The policy returns the input for the next attempt, or null to stop
    public static <TInput, TResult, TException extends Throwable> TResult retryWhile(int retryCount, TInput input, ThrowingFunction<TInput, TResult, TException> currentFn, RetryPolicy<TInput, TResult> predicateFn) throws TException {
        // A retryCount below 1 still makes one call. Example: retryCount 3 allows up to 3 calls;
        // the last result is returned and exceptions are never retried.
        if (retryCount < 1) {return currentFn.apply(input);}
        TResult result;
        do {
            result = currentFn.apply(input);
            input = predicateFn.nextInput(input, result);
            if (input == null) {break;}
        }
        while (--retryCount >= 1);
        return result;
    }
}
