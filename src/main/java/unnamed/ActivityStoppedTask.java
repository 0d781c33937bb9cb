package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

final class ActivityStoppedTask extends ServiceTask {
    final AnalyticsServiceRef activityHolder;
    final Activity activity;

    ActivityStoppedTask(AnalyticsServiceRef activityHolder, Activity activity) {
        super(activityHolder.owner, true);
        this.activityHolder = activityHolder;
        this.activity = activity;
    }

    @Override
    final void execute() throws RemoteException {
        Preconditions.checkNotNull(AnalyticsService.getService(activityHolder.owner))
            .onActivityStopped(ObjectWrapper.wrap(activity), sessionId);
    }
}
