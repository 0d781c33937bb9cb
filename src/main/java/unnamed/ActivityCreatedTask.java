/*
 * Reports an activity's creation, with the state it was created from, to the measurement service
 * when the task executes.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

final class ActivityCreatedTask extends ServiceTask {
    final ActivityLifecycleReporter reporter;
    final Bundle savedInstanceState;
    final Activity activity;

    ActivityCreatedTask(ActivityLifecycleReporter reporter, Bundle savedInstanceState, Activity activity) {
        super(reporter.owner, true);
        this.reporter = reporter;
        this.savedInstanceState = savedInstanceState;
        this.activity = activity;
    }

    @Override
    final void execute() throws RemoteException {
        // checkNotNull throws NullPointerException while the owner has no connected service;
        // otherwise the activity goes over in an ObjectWrapper with the saved state and the
        // sessionId inherited from ServiceTask.
        Preconditions.checkNotNull(AnalyticsService.getService(reporter.owner))
            .onActivityCreated(ObjectWrapper.wrap(activity), savedInstanceState, sessionId);
    }
}
