package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTasksTest {
    private final List<String> calls = new ArrayList<>();

    /** A measurement service that records each call and answers receivers with a bundle. */
    private MeasurementService recordingService() {
        return (MeasurementService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {MeasurementService.class}, (proxy, method, args) -> {
                    StringBuilder call = new StringBuilder(method.getName());
                    for (Object arg : args) {
                        if (arg instanceof IObjectWrapper) {
                            call.append(' ').append(ObjectWrapper.unwrap((IObjectWrapper) arg).getClass().getSimpleName());
                        } else if (arg instanceof BundleReceiver) {
                            Bundle answer = new Bundle();
                            answer.putString("answer", method.getName());
                            ((BundleReceiver) arg).onBundleReceived(answer);
                        }
                    }
                    calls.add(call.toString());
                    return null;
                });
    }

    @Test
    public void lifecycleEventsBecomeServiceCalls() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AnalyticsServiceRef ref = new AnalyticsServiceRef(new AnalyticsService(recordingService(), Runnable::run));
        ref.onActivityCreated(activity, null);
        ref.onActivityStarted(activity);
        ref.onActivityResumed(activity);
        ref.onActivityPaused(activity);
        Bundle outState = new Bundle();
        ref.onActivitySaveInstanceState(activity, outState);
        ref.onActivityStopped(activity);
        ref.onActivityDestroyed(activity);
        assertEquals(List.of("onActivityCreated Activity", "onActivityStarted Activity", "onActivityResumed Activity",
                "onActivityPaused Activity", "onActivitySaveInstanceState Activity", "onActivityStopped Activity",
                "onActivityDestroyed Activity"), calls);
        assertEquals("onActivitySaveInstanceState", outState.getString("answer"));

        // Without a connected service the calls fail quietly and the saved state stays as it was.
        AnalyticsServiceRef offline = new AnalyticsServiceRef(new AnalyticsService(null, Runnable::run));
        Bundle untouched = new Bundle();
        offline.onActivitySaveInstanceState(activity, untouched);
        offline.onActivityDestroyed(activity);
        assertTrue(untouched.isEmpty());
    }

    @Test
    public void callbackTasksAnswerWithTheServiceResultOrNull() {
        AnalyticsService online = new AnalyticsService(recordingService(), Runnable::run);
        EventIdCallback screen = new EventIdCallback();
        AnalyticsService.runTask(online, new ScreenClassTask(online, screen));
        assertEquals("getCurrentScreenClass", screen.getBundle(0).getString("answer"));
        EventIdCallback eventId = new EventIdCallback();
        AnalyticsService.runTask(online, new EventIdTask(online, eventId));
        assertEquals("generateEventId", eventId.getBundle(0).getString("answer"));

        AnalyticsService offline = new AnalyticsService(null, Runnable::run);
        for (boolean screenTask : new boolean[] {true, false}) {
            EventIdCallback callback = new EventIdCallback();
            AnalyticsService.runTask(offline, screenTask ? new ScreenClassTask(offline, callback)
                    : new EventIdTask(offline, callback));
            // The failure is answered at once, so no wait is needed.
            long start = System.nanoTime();
            assertNull(callback.getBundle(5000));
            assertTrue(System.nanoTime() - start < 1_000_000_000L);
        }
    }

    @Test
    public void startActivityTaskStartsForResultUnlessIntentIsNull() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        new StartActivityTask(null, activity, 5).run();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        new StartActivityTask(new Intent("pick"), activity, 7).run();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("pick", started.intent.getAction());
        assertEquals(7, started.requestCode);
    }

    @Test
    public void callableTaskSetsResultOrException() {
        TaskCompletionSource ok = new TaskCompletionSource();
        new CallableTask(ok, () -> 5).run();
        assertEquals(5, ok.getTask().getResult());
        IOException io = new IOException("io");
        TaskCompletionSource failed = new TaskCompletionSource();
        new CallableTask(failed, () -> {
            throw io;
        }).run();
        assertSame(io, failed.getTask().getException());
        AssertionError error = new AssertionError("bad");
        TaskCompletionSource wrapped = new TaskCompletionSource();
        new CallableTask(wrapped, () -> {
            throw error;
        }).run();
        Task task = wrapped.getTask();
        assertTrue(task.getException() instanceof RuntimeException);
        assertSame(error, task.getException().getCause());
    }

    @Test
    public void cleanupRunnableCancelsThePendingTask() {
        int[] cancels = {0};
        TimerTask pending = new TimerTask() {
            @Override
            public void run() {}

            @Override
            public boolean cancel() {
                cancels[0]++;
                return super.cancel();
            }
        };
        new CleanupRunnable(new Cleaner(pending)).run();
        assertEquals(1, cancels[0]);
        new CleanupRunnable(new Cleaner(null)).run();
    }

    @Test
    public void mainThreadExecutorPostsToMainLooperAndSerializesTaskWork() {
        List<Runnable> backing = new ArrayList<>();
        MainThreadExecutor executor = new MainThreadExecutor(backing::add);
        List<String> ran = new ArrayList<>();
        executor.executeOnTaskThread(() -> ran.add("first"));
        executor.getSerialTaskExecutor().execute(() -> ran.add("second"));
        // Only one task is handed to the backing executor at a time, the next when it ends.
        assertEquals(1, backing.size());
        backing.remove(0).run();
        assertEquals(1, backing.size());
        backing.remove(0).run();
        assertEquals(List.of("first", "second"), ran);

        Executor main = executor.getMainThreadExecutor();
        main.execute(() -> ran.add("main"));
        assertEquals(2, ran.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("main", ran.get(2));
    }

    @Test
    public void factoriesBuildFromTheirInputs() {
        Context context = RuntimeEnvironment.getApplication();
        int[] versions = {3};
        StoreFactory factory = StoreFactory.create(() -> context, () -> "quotes.db", () -> versions[0]++);
        Store first = factory.get();
        Store second = factory.get();
        assertNotSame(first, second);
        assertEquals("quotes.db", second.name);
        assertEquals(3, first.version);
        assertEquals(4, second.version);
        try {
            StoreFactory.create(() -> context, () -> "x", () -> null).get();
            fail();
        } catch (NullPointerException expected) {
            // expected
        }
        ServiceOptions options = new ServiceOptions();
        DefaultService service = (DefaultService) ServiceFactory.createService(context, options, null, null);
        assertSame(options, service.options);
        assertSame(context, ((ContextProvider) new ServiceFactory2().create(context)).context);
        assertTrue(ServiceLocator.getInstance() instanceof NoOpProvider);
    }

    @Test
    public void valueTypesCompareByTheirFields() {
        Notification notification = new Notification();
        ForegroundInfo info = new ForegroundInfo(1, notification, 8);
        assertEquals(info, new ForegroundInfo(1, notification, 8));
        assertEquals(info.hashCode(), new ForegroundInfo(1, notification, 8).hashCode());
        assertNotEquals(info, new ForegroundInfo(2, notification, 8));
        assertNotEquals(info, new ForegroundInfo(1, notification, 0));
        assertTrue(info.toString().startsWith("ForegroundInfo{mNotificationId=1, mForegroundServiceType=8"));

        LogResponse wait = new LogResponse(1L << 33 | 5);
        assertEquals(wait, new LogResponse(1L << 33 | 5));
        assertEquals(wait, new AbstractLogResponse() {
            @Override
            public long getNextRequestWaitMillis() {
                return 1L << 33 | 5;
            }
        });
        assertNotEquals(wait, new LogResponse(5));
        assertNotEquals(wait.hashCode(), new LogResponse(5).hashCode());
        assertEquals("LogResponse{nextRequestWaitMillis=5}", new LogResponse(5).toString());
    }
}
