package unnamed;

import android.content.Context;

/**
 * The context-scoped value of one activity-retained component, holding the context it was made for.
 */
public class ContextProvider implements ContextScopedProvider {
    private final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }
}
