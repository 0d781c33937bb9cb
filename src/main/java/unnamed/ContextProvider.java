package unnamed;

import android.content.Context;

/**
 * Context-scoped value holding the context it was made for.
 */
public final class ContextProvider implements ContextScopedProvider {
    /**
     * The context this provider was made for; set once.
     */
    final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }
}
