/*
 * Static factory that builds a DefaultService from the context, options, executor and listener and
 * returns it typed only as AppService.
 */
package unnamed;

import android.content.Context;

public abstract class ServiceFactory {

    static AppService createService(Context context,
                                    ServiceOptions options,
                                    TaskExecutor executor,
                                    ServiceListener listener) {
        return new DefaultService(context, options, executor, listener);
    }
}
