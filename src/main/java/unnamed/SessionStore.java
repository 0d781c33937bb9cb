/*
 * Keeps the context it is built with; it exposes no methods.
 */
package unnamed;

import android.content.Context;

/**
 * Chat session store.
 */
public class SessionStore {
    private final Context context;

    public SessionStore(Context context) {
        this.context = context;
    }
}
