package unnamed;

import android.os.RemoteException;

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
        AnalyticsProvider.getProvider(AnalyticsService.getInterface(analytics))
            .generateEventId(callback);
    }

    @Override
    protected final void deliverResult() {
        // The callback always receives null here, not an event id.
        callback.onEventId(null);
    }
}
