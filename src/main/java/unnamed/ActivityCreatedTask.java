package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

final class ActivityCreatedTask extends ServiceTask {
    final AnalyticsServiceRef activityHolder;
    final Bundle savedInstanceState;
    final Activity activity;

    ActivityCreatedTask(AnalyticsServiceRef activityHolder, Bundle savedInstanceState, Activity activity) {
        super(activityHolder.owner, true);
        this.activityHolder = activityHolder;
        this.savedInstanceState = savedInstanceState;
        this.activity = activity;
    }

    @Override
    final void execute() throws RemoteException {
        Preconditions.checkNotNull(AnalyticsService.getService(activityHolder.owner))
            .onActivityCreated(ObjectWrapper.wrap(activity), savedInstanceState, sessionId);
    }
}
