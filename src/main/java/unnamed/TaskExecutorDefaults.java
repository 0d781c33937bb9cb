package unnamed;

/**
 * Shared behaviour of TaskExecutor implementations.
 */
final class TaskExecutorDefaults {
    private TaskExecutorDefaults() {}

    /** Task-thread work goes through the serial executor, one runnable after the other. */
    static void runOnTaskThread(TaskExecutor executor, Runnable runnable) {
        // Tasks never overlap, even when the backing executor is a pool.
        executor.getSerialTaskExecutor().execute(runnable);
    }
}
