package unnamed;

import android.content.Context;

/**
 * The service ServiceFactory makes: its context, options, the executor it works on and the
 * listener for its events.
 */
final class DefaultService implements AppService {
    /**
     * All four are set once by the constructor and read by code in this package.
     */
    final Context context;
    final ServiceOptions options;
    final TaskExecutor executor;
    final ServiceListener listener;

    DefaultService(Context context, ServiceOptions options, TaskExecutor executor, ServiceListener listener) {
        this.context = context;
        this.options = options;
        this.executor = executor;
        this.listener = listener;
    }
}
