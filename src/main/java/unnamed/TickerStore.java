package unnamed;

import android.content.Context;

/**
 * Ticker store of the push manager and the chat login dialog.
 */
public class TickerStore {
    private final Context context;

    /**
     * The context is held as passed for the store's lifetime.
     */
    public TickerStore(Context context) {
        this.context = context;
    }
}
