package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

final class ActivitySaveInstanceStateTask extends ServiceTask {
    final AnalyticsServiceRef activityHolder;
    final Activity activity;
    final EventIdCallback callback;

    ActivitySaveInstanceStateTask(AnalyticsServiceRef activityHolder, Activity activity, EventIdCallback callback) {
        super(activityHolder.owner, true);
        this.activityHolder = activityHolder;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    final void execute() throws RemoteException {
        // The service answers into callback; the lifecycle callback waits for it.
        Preconditions.checkNotNull(AnalyticsService.getService(activityHolder.owner))
            .onActivitySaveInstanceState(ObjectWrapper.wrap(activity), callback, sessionId);
    }
}
