/*
 * Reports that an activity has started to the measurement service when the task executes.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

final class ActivityStartedTask extends ServiceTask {
    final ActivityLifecycleReporter reporter;
    final Activity activity;

    ActivityStartedTask(ActivityLifecycleReporter reporter, Activity activity) {
        super(reporter.owner, true);
        this.reporter = reporter;
        this.activity = activity;
    }

    @Override
    final void execute() throws RemoteException {
        // A null service, meaning none is connected, makes checkNotNull throw
        // NullPointerException; otherwise the wrapped activity and the sessionId from ServiceTask
        // are passed on.
        Preconditions.checkNotNull(AnalyticsService.getService(reporter.owner))
            .onActivityStarted(ObjectWrapper.wrap(activity), sessionId);
    }
}
