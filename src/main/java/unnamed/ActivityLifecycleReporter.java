/*
 * Turns every activity lifecycle callback into a task that runs on the owning AnalyticsService
 * through runTask. Only the save-instance-state callback waits for a result. It hands its task an
 * EventIdCallback, waits on it with a limit of 50, and merges whatever bundle comes back into the
 * state being saved.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class ActivityLifecycleReporter implements Application.ActivityLifecycleCallbacks
{
  final AnalyticsService owner;

  ActivityLifecycleReporter(AnalyticsService owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle bundle)
  {
    AnalyticsService.runTask(this.owner, new ActivityCreatedTask(this, bundle, activity));
  }

  @Override
  public final void onActivityDestroyed(Activity activity)
  {
    AnalyticsService.runTask(this.owner, new ActivityDestroyTask(this, activity));
  }

  @Override
  public final void onActivityPaused(Activity activity)
  {
    AnalyticsService.runTask(this.owner, new ActivityPausedTask(this, activity));
  }

  @Override
  public final void onActivityResumed(Activity activity)
  {
    AnalyticsService.runTask(this.owner, new ActivityResumedTask(this, activity));
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle)
  {
    EventIdCallback callback = new EventIdCallback();
    AnalyticsService.runTask(this.owner, new ActivitySaveInstanceStateTask(this, activity, callback));
    // On a null result the outgoing bundle is left untouched; otherwise every key from the
    // returned bundle is copied in, replacing keys of the same name.
    Bundle bundleIn = callback.getBundle(50L);
    if(bundleIn != null)
    {
      bundle.putAll(bundleIn);
    }
  }

  @Override
  public final void onActivityStarted(Activity activity)
  {
    AnalyticsService.runTask(this.owner, new ActivityStartedTask(this, activity));
  }

  @Override
  public final void onActivityStopped(Activity activity)
  {
    AnalyticsService.runTask(this.owner, new ActivityStoppedTask(this, activity));
  }
}
