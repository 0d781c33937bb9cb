/*
 * Reports an activity's stop to the measurement service as a task built from the reporter's owner.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

final class ActivityStoppedTask extends ServiceTask {
    final ActivityLifecycleReporter reporter;
    final Activity activity;

    ActivityStoppedTask(ActivityLifecycleReporter reporter, Activity activity) {
        super(reporter.owner, true);
        this.reporter = reporter;
        this.activity = activity;
    }

    @Override
    final void execute() throws RemoteException {
        // checkNotNull throws NullPointerException if the owner has no connected service, before
        // any call is made; the activity is wrapped in an ObjectWrapper.
        Preconditions.checkNotNull(AnalyticsService.getService(reporter.owner))
            .onActivityStopped(ObjectWrapper.wrap(activity), sessionId);
    }
}
