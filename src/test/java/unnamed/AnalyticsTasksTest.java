/*
 * Tests analytics helpers against a dynamic-proxy MeasurementService that records each method
 * name. The proxy checks that wrapped objects are the test activity and answers bundle receivers
 * with the method name. Most services use Runnable::run, so calls take effect before the next
 * assertion. Further tests cover running callables into a TaskCompletionSource, starting an
 * activity for a result, cancelling timer tasks, serial and main-thread execution, a store factory
 * whose providers are read on every get, and field-based equality of two value types.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTasksTest {
  /**
   * Built without setup, so no lifecycle has run; the activity only serves as the object passed to
   * the reporter and the proxy.
   */
  private final Activity activity = Robolectric.buildActivity(Activity.class).get();
  private final List<String> calls = new ArrayList<>();
  // Records each call on activity and answers receivers with a bundle.
  private final MeasurementService service = (MeasurementService) Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class<?>[] {MeasurementService.class}, (proxy, method, args) -> {
        for (Object arg : args) {
          if (arg instanceof IObjectWrapper) {
            // Any wrapped argument must unwrap to the test activity, so the reporter passes the
            // activity it was given.
            assertSame(activity, ObjectWrapper.unwrap((IObjectWrapper) arg));
          } else if (arg instanceof BundleReceiver) {
            Bundle answer = new Bundle();
            answer.putString("answer", method.getName());
            ((BundleReceiver) arg).onBundleReceived(answer);
          }
        }
        // Strips the "onActivity" prefix, so onActivityCreated is logged as "Created".
        calls.add(method.getName().replace("onActivity", ""));
        return null;
      });

  @Test
  public void lifecycleEventsBecomeServiceCalls() {
    // Runnable::run makes each service call happen during the lifecycle call, so calls is complete
    // when it is checked.
    ActivityLifecycleReporter ref = new ActivityLifecycleReporter(new AnalyticsService(service, Runnable::run));
    Bundle outState = new Bundle();
    ref.onActivityCreated(activity, null);
    ref.onActivityStarted(activity);
    ref.onActivityResumed(activity);
    ref.onActivityPaused(activity);
    ref.onActivitySaveInstanceState(activity, outState);
    ref.onActivityStopped(activity);
    ref.onActivityDestroyed(activity);
    assertEquals("[Created, Started, Resumed, Paused, SaveInstanceState, Stopped, Destroyed]", calls.toString());
    // The proxy's answer bundle for SaveInstanceState ends up in outState.
    assertEquals("onActivitySaveInstanceState", outState.getString("answer"));
    // Without a connected service the calls fail quietly and the saved state stays as it was.
    ActivityLifecycleReporter offline = new ActivityLifecycleReporter(new AnalyticsService(null, Runnable::run));
    // A null service makes the calls fail without throwing, and the fresh outState stays empty.
    offline.onActivitySaveInstanceState(activity, outState = new Bundle());
    offline.onActivityDestroyed(activity);
    assertTrue(outState.isEmpty());
  }

  @Test
  public void callbackTasksAnswerWithTheServiceResultOrNull() {
    AnalyticsService online = new AnalyticsService(service, Runnable::run);
    AnalyticsService offline = new AnalyticsService(null, Runnable::run);
    EventIdCallback screen = new EventIdCallback();
    EventIdCallback eventId = new EventIdCallback();
    EventIdCallback failed = new EventIdCallback();
    // Each task runs on the calling thread, so the callbacks already hold their bundles when read
    // with a zero wait.
    AnalyticsService.runTask(online, new ScreenClassTask(online, screen));
    AnalyticsService.runTask(online, new EventIdTask(online, eventId));
    AnalyticsService.runTask(offline, new ScreenClassTask(offline, failed));
    assertEquals("getCurrentScreenClass", screen.getBundle(0).getString("answer"));
    assertEquals("generateEventId", eventId.getBundle(0).getString("answer"));
    // A failed call answers null at once, so the wait ends long before its 5 s.
    long start = System.nanoTime();
    // getBundle takes a wait in milliseconds, and a failed call answers null at once, well under
    // the 1 s checked below.
    assertNull(failed.getBundle(5000));
    assertTrue(System.nanoTime() - start < 1_000_000_000L);
  }

  @Test
  public void startActivityTaskStartsForResultUnlessIntentIsNull() {
    // A null intent starts nothing.
    new StartActivityTask(null, activity, 5).run();
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
    new StartActivityTask(new Intent("pick"), activity, 7).run();
    IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals("pick", started.intent.getAction());
    assertEquals(7, started.requestCode);
  }

  /**
   * Runs the callable through CallableTask and returns the exception stored on the task; raw types
   * let any callable be passed.
   */
  private static Exception failureOf(Callable callable) {
    TaskCompletionSource source = new TaskCompletionSource();
    new CallableTask(source, callable).run();
    return source.getTask().getException();
  }

  @Test
  public void callableTaskSetsResultOrException() {
    TaskCompletionSource ok = new TaskCompletionSource();
    new CallableTask(ok, () -> 5).run();
    // A normal return becomes the task's result.
    assertEquals(5, ok.getTask().getResult());
    IOException io = new IOException("io");
    assertSame(io, failureOf(() -> {
      throw io;
    }));
    AssertionError error = new AssertionError("bad");
    Exception wrapped = failureOf(() -> {
      throw error;
    });
    // A thrown Exception is stored as it is, while a thrown Error is wrapped in a RuntimeException
    // with the Error as its cause.
    assertTrue(wrapped instanceof RuntimeException);
    assertSame(error, wrapped.getCause());
  }

  @Test
  public void cleanupRunnableCancelsThePendingTask() {
    new CleanupRunnable(new Cleaner(new TimerTask() {
      @Override
      public void run() {}

      @Override
      public boolean cancel() {
        return calls.add("cancel");
      }
    })).run();
    // A Cleaner with no timer task runs without throwing, so only the first runnable records a
    // cancel.
    new CleanupRunnable(new Cleaner(null)).run();
    assertEquals(List.of("cancel"), calls);
  }

  @Test
  public void mainThreadExecutorPostsToMainLooperAndSerializesTaskWork() {
    List<Runnable> backing = new ArrayList<>();
    MainThreadExecutor executor = new MainThreadExecutor(backing::add);
    executor.executeOnTaskThread(() -> calls.add("first"));
    executor.getSerialTaskExecutor().execute(() -> calls.add("second"));
    // The backing executor gets one task at a time, the next when it ends.
    assertEquals(1, backing.size());
    backing.remove(0).run();
    // Running the first task hands the second task to the backing executor, so the second remove
    // finds it.
    backing.remove(0).run();
    assertEquals(List.of("first", "second"), calls);
    executor.getMainThreadExecutor().execute(() -> calls.add("main"));
    // The main-thread executor posts to the main looper, so nothing runs until the looper is
    // idled.
    assertEquals(2, calls.size());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("main", calls.get(2));
  }

  @Test
  public void storeFactoryReadsItsProvidersOnEachGet() {
    int[] versions = {3};
    StoreFactory factory = StoreFactory.create(RuntimeEnvironment::getApplication, () -> "quotes.db",
        () -> versions[0]++);
    assertEquals(3, factory.get().version);
    assertEquals(4, factory.get().version);
    assertEquals("quotes.db", factory.get().name);
    // A supplier returning null makes get throw NullPointerException.
    assertThrows(NullPointerException.class,
        () -> StoreFactory.create(RuntimeEnvironment::getApplication, () -> "x", () -> null).get());
  }

  @Test
  public void valueTypesCompareByTheirFields() {
    Notification notification = new Notification();
    ForegroundInfo info = new ForegroundInfo(1, notification, 8);
    assertEquals(info, new ForegroundInfo(1, notification, 8));
    assertEquals(info.hashCode(), new ForegroundInfo(1, notification, 8).hashCode());
    assertNotEquals(info, new ForegroundInfo(1, notification, 0));
    // 1L << 33 | 5 is 8589934597, which shares its low 32 bits with 5, so the differing hash codes
    // below show the hash uses the high bits too.
    long wait = 1L << 33 | 5;
    // LogResponse equals another AbstractLogResponse implementation with the same wait, so
    // equality depends on the wait value and not the concrete class.
    assertEquals(new LogResponse(wait), new AbstractLogResponse() {
      @Override
      public long getNextRequestWaitMillis() {
        return wait;
      }
    });
    assertNotEquals(new LogResponse(wait).hashCode(), new LogResponse(5).hashCode());
  }
}
