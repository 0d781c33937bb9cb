package unnamed;

/** A function that may throw {@code TException}. */
public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
    /**
     * Unlike java.util.function.Function, may throw a checked exception of type TException.
     */
    TResult apply(TInput input) throws TException;
}
