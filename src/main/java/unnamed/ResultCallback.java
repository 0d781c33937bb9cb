package unnamed;

/**
 * Callback invoked with a CallResult.
 */
public interface ResultCallback {
    void onResult(CallResult result);
}
