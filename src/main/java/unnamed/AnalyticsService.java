package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs tasks against the measurement service on its executor. The service is null while it is
 * not connected; tasks then fail and answer their callbacks with null.
 */
final class AnalyticsService {
    private final MeasurementService service;
    private final Executor executor;

    AnalyticsService(MeasurementService service, Executor executor) {
        this.service = service;
        this.executor = executor;
    }

    static MeasurementService getService(AnalyticsService owner) {
        return owner.service;
    }

    /**
     * Returns at once; the task runs on the executor's thread and in the order the executor gives.
     */
    static void runTask(AnalyticsService owner, ServiceTask task) {
        owner.executor.execute(task);
    }
}
