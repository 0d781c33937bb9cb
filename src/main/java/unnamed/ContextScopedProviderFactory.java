package unnamed;

import android.content.Context;

/**
 * Provides the context-scoped value of an activity-retained component from its ContextScopedModule.
 */
public final class ContextScopedProviderFactory {
    /**
     * Returns whatever the module's create makes for this context.
     */
    public static ContextScopedProvider provide(ContextScopedModule module, Context context) {
        return module.create(context);
    }
}
