package unnamed;

import android.os.RemoteException;

/**
 * One call to the measurement service. A call that throws ends in onFailure.
 */
abstract class ServiceTask implements Runnable {
    /** When the task was made (elapsed realtime, ms); activity events are stamped with it. */
    final long sessionId;
    /** Whether a failure is also reported to the owner's log. */
    final boolean logFailure;

    ServiceTask(AnalyticsService owner, boolean logFailure) {
        // Taken at construction, not in run, so a queued task keeps its creation time.
        this.sessionId = android.os.SystemClock.elapsedRealtime();
        this.logFailure = logFailure;
    }

    abstract void execute() throws RemoteException;

    protected void onFailure() {}

    @Override
    public final void run() {
        try {
            execute();
        } catch (RemoteException | RuntimeException e) {
            if (logFailure) {
                android.util.Log.w("AnalyticsService", "Measurement service call failed", e);
            }
            onFailure();
        }
    }
}
