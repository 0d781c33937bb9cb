package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import java.lang.ref.WeakReference;

/**
 * Moves between the app's screens. It follows the current activity (register it with
 * Application.registerActivityLifecycleCallbacks) so screens can be opened from outside a fragment.
 */
public class Navigator implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak so a finished activity is not kept alive. Starts empty, so navigate does nothing until
     * an activity is created.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    /**
     * Opens the destination in the navigation host with the given view id of the current activity.
     */
    public void navigate(int hostId, int destinationId, Bundle args) {
        navigate(hostId, destinationId, args, null);
    }

    /** As navigate, with options such as a destination to pop first. */
    public void navigate(int hostId, int destinationId, Bundle args, NavOptions options) {
        // Does nothing when no activity is current: before the first one is created, or after the
        // current one is destroyed.
        final Activity activity = currentActivity.get();
        if (activity != null) {
            Navigation.findNavController(activity, hostId).navigate(destinationId, args, options);
        }
    }

    /**
     * Returns from the fragment's screen to the previous one.
     */
    public void goBack(Fragment fragment) {
        NavHostFragment.findNavController(fragment).popBackStack();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming makes an activity current again, for example when one above it finishes.
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only if the destroyed activity is still the current one, so a newer activity
        // stays current.
        if (currentActivity.get() == activity) {
            currentActivity.clear();
        }
    }
}
