/*
 * Passes an activity's save-instance-state moment to the measurement service, together with an
 * EventIdCallback that receives the service's answer.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

final class ActivitySaveInstanceStateTask extends ServiceTask {
    final ActivityLifecycleReporter reporter;
    final Activity activity;
    final EventIdCallback callback;

    ActivitySaveInstanceStateTask(ActivityLifecycleReporter reporter, Activity activity, EventIdCallback callback) {
        super(reporter.owner, true);
        this.reporter = reporter;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * With no connected service, checkNotNull throws before the service is called, so the callback
     * gets nothing from this call; otherwise the wrapped activity, callback and sessionId are
     * passed.
     */
    @Override
    final void execute() throws RemoteException {
        // The service answers into callback; the lifecycle callback waits for it.
        Preconditions.checkNotNull(AnalyticsService.getService(reporter.owner))
            .onActivitySaveInstanceState(ObjectWrapper.wrap(activity), callback, sessionId);
    }
}
