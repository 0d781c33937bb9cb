package unnamed;

import android.content.Context;

/**
 * The service ServiceFactory makes: its context, options and the executor it works on.
 */
final class DefaultService implements AppService {
    final Context context;
    final ServiceOptions options;
    final TaskExecutor executor;

    DefaultService(Context context, ServiceOptions options, TaskExecutor executor) {
        this.context = context;
        this.options = options;
        this.executor = executor;
    }
}
