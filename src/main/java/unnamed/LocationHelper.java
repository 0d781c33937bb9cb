package unnamed;

import android.content.Context;

/**
 * Location helper of the chat engine and the push manager.
 */
public class LocationHelper {
    private final Context context;

    public LocationHelper(Context context) {
        // Holds the given context for the helper's whole lifetime.
        this.context = context;
    }
}
