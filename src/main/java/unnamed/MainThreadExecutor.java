/*
 * Supplies executors for task work. The main-thread executor posts each command to a Handler on
 * the main Looper. The serial executor wraps the Executor passed in, and executeOnTaskThread
 * defers to TaskExecutorDefaults.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements TaskExecutor {

    /**
     * Bound to the main Looper at construction, so commands can be posted from any thread and
     * still run on the main thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };

    private final SerialExecutor delegate;

    public MainThreadExecutor(Executor executor) {
        delegate = new SerialExecutor(executor);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return executor;
    }

    @Override
    public void executeOnTaskThread(Runnable runnable) {
        TaskExecutorDefaults.runOnTaskThread(this, runnable);
    }

    @Override
    public SerialExecutor getSerialTaskExecutor() {
        return delegate;
    }
}
