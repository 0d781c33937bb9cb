package unnamed;

/** Receives the outcome of an account lookup: onResult(result) on success, onError(exception) on failure. */
public interface AccountsCallback<T> {
    void onResult(T result);

    void onError(Exception exception);
}
