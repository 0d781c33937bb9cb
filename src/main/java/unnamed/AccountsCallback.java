package unnamed;

/** Receives the outcome of an account lookup: a(result) on success, b(exception) on failure. */
public interface AccountsCallback<T> {
    void a(T result);

    void b(Exception exception);
}
