package unnamed;

import android.app.Activity;
import android.os.RemoteException;

final class ActivityDestroyTask extends ServiceTask {
    final AnalyticsServiceRef activityHolder;
    final Activity activity;

    ActivityDestroyTask(AnalyticsServiceRef activityHolder, Activity activity) {
        // Uses the service held by activityHolder; the same holder is kept for execute.
        super(activityHolder.service, true);
        this.activityHolder = activityHolder;
        this.activity = activity;
    }

    @Override
    final void execute() throws RemoteException {
        // The activity is wrapped before it is sent to the provider together with the session id.
        AnalyticsProvider.getProvider(AnalyticsService.getInterface(activityHolder.service))
            .onActivityDestroyed(ObjectWrapper.wrap(activity), sessionId);
    }
}
