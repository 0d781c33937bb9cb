/*
 * Runs one request that asks the analytics service to generate an event id for the callback. If
 * the task fails, the callback still gets an answer, which is null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class EventIdTask extends ServiceTask {
    final AnalyticsService analytics;
    final EventIdCallback callback;

    EventIdTask(AnalyticsService analytics, EventIdCallback callback) {
        super(analytics, true);
        this.analytics = analytics;
        this.callback = callback;
    }

    @Override
    final void execute() throws RemoteException {
        Preconditions.checkNotNull(AnalyticsService.getService(analytics))
            .generateEventId(callback);
    }

    @Override
    protected final void onFailure() {
        // The callback receives null, so its code must treat null as the failure case.
        callback.onBundleReceived(null);
    }
}
