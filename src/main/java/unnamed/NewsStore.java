package unnamed;

import android.content.Context;

/**
 * News store behind the chat authorisation.
 */
public class NewsStore {
    private final Context context;

    /**
     * Holds only the given context; the class keeps no other state.
     */
    public NewsStore(Context context) {
        this.context = context;
    }
}
