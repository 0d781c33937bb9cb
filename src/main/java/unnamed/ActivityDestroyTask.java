package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

final class ActivityDestroyTask extends ServiceTask {
    final AnalyticsServiceRef activityHolder;
    final Activity activity;

    ActivityDestroyTask(AnalyticsServiceRef activityHolder, Activity activity) {
        // Uses the service held by activityHolder; the same holder is kept for execute.
        super(activityHolder.owner, true);
        this.activityHolder = activityHolder;
        this.activity = activity;
    }

    @Override
    final void execute() throws RemoteException {
        // The activity is wrapped before it is sent to the provider together with the session id.
        Preconditions.checkNotNull(AnalyticsService.getService(activityHolder.owner))
            .onActivityDestroyed(ObjectWrapper.wrap(activity), sessionId);
    }
}
