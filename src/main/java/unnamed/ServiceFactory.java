package unnamed;

import android.content.Context;

public abstract class ServiceFactory {

    static AppService createService(Context context,
                                    ServiceOptions options,
                                    TaskExecutor executor,
                                    ServiceListener listener) {
        // The listener argument is not passed on, so it never receives events from the service
        // this creates.
        return new DefaultService(context, options, executor);
    }
}
