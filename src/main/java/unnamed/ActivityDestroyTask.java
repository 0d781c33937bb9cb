/*
 * Tells the analytics service that an activity was destroyed when the task runs, passing the
 * wrapped activity and the task's sessionId to the service of the reporter's owner.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

final class ActivityDestroyTask extends ServiceTask {
    final ActivityLifecycleReporter reporter;
    final Activity activity;

    ActivityDestroyTask(ActivityLifecycleReporter reporter, Activity activity) {
        // Uses the service held by reporter; the same reporter is kept for execute.
        super(reporter.owner, true);
        this.reporter = reporter;
        this.activity = activity;
    }

    @Override
    final void execute() throws RemoteException {
        // checkNotNull throws if the owner holds no service when the task runs, rather than
        // calling a method on null.
        Preconditions.checkNotNull(AnalyticsService.getService(reporter.owner))
            .onActivityDestroyed(ObjectWrapper.wrap(activity), sessionId);
    }
}
