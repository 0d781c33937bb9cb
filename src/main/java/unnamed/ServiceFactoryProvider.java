package unnamed;

import android.content.Context;

/**
 * Provides the context-scoped value of an activity-retained component from its ServiceFactory2.
 */
public final class ServiceFactoryProvider {
    public static ContextScopedProvider provide(ServiceFactory2 factory, Context context) {
        return factory.create(context);
    }
}
