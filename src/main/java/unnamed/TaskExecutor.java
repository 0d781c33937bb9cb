package unnamed;

import java.util.concurrent.Executor;

/**
 * Where background work and main-thread work run.
 */
public interface TaskExecutor {
    Executor getMainThreadExecutor();

    void executeOnTaskThread(Runnable runnable);

    /**
     * Runs work one item at a time, in submission order.
     */
    SerialExecutor getSerialTaskExecutor();
}
