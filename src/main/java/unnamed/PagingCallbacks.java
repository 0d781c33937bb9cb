package unnamed;

import androidx.core.util.Consumer;

/**
 * Load-state listeners of the message list: loading of a page starts or ends, the first load is
 * done (refresh), a later page is in (loaded).
 */
public class PagingCallbacks {

    private Consumer<Boolean> loadingListener;
    private Runnable refreshListener;
    private Consumer<Boolean> loadedListener;
    private boolean loaded;

    public PagingCallbacks setOnLoadingListener(Consumer<Boolean> listener) {
        loadingListener = listener;
        return this;
    }

    public PagingCallbacks setOnRefreshListener(Runnable listener) {
        refreshListener = listener;
        return this;
    }

    public PagingCallbacks setOnLoadedListener(Consumer<Boolean> listener) {
        loadedListener = listener;
        return this;
    }

    /** Whether the first load has finished. */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The loading listener must be set before this is called, or a NullPointerException is thrown.
     */
    void onLoading(boolean loading) {
        loadingListener.accept(loading);
    }

    /** Reports a finished load; hasItems says whether the list holds anything afterwards. */
    void onLoaded(boolean hasItems) {
        // Only the first finished load runs the refresh listener, and hasItems is dropped then.
        // Every later load goes to the loaded listener. Both listeners must be set.
        if (!loaded) {
            loaded = true;
            refreshListener.run();
        } else {
            loadedListener.accept(hasItems);
        }
    }
}
