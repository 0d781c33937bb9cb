package unnamed;

/**
 * Callback invoked with a call's Resource result.
 */
public interface ResultCallback {
    void onResult(Resource<?> result);
}
