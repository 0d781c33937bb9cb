/*
 * Runs the stored Callable and completes the TaskCompletionSource with its return value, or with
 * whatever it throws.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

final class CallableTask implements Runnable {
    CallableTask(TaskCompletionSource source, Callable callable) {
        this.source = source;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            source.setResult(callable.call());
        } catch (Exception ex) {
            source.setException(ex);
        } catch (Throwable ex) {
            // setException accepts only an Exception, so an Error or other non-Exception Throwable
            // is wrapped in a RuntimeException.
            source.setException(new RuntimeException(ex));
        }
    }

    final TaskCompletionSource source;
    final Callable callable;
}
