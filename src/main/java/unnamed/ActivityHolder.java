/*
 * Wraps a non-null activity and lets callers test its type before getting it back; both getters
 * are plain casts, so the matching is-check should come first.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.internal.Preconditions;

public class ActivityHolder
{
  private final Object host;

  public ActivityHolder(Activity activity)
  {
    Preconditions.checkNotNull(activity, "Activity must not be null");
    this.host = activity;
  }

  public final Activity getActivity()
  {
    return (Activity) this.host;
  }

  public final FragmentActivity getFragmentActivity()
  {
    // Throws ClassCastException if the wrapped activity is not a FragmentActivity.
    return (FragmentActivity) this.host;
  }

  public final boolean isActivity()
  {
    return this.host instanceof Activity;
  }

  public final boolean isFragmentActivity()
  {
    return this.host instanceof FragmentActivity;
  }
}
