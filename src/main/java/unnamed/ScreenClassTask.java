/*
 * Asks the bound service for the current screen class and has the answer delivered to the
 * callback; on failure the callback gets null instead. execute throws NullPointerException when
 * getService returns null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class ScreenClassTask extends ServiceTask
{
  final EventIdCallback callback;
  final AnalyticsService owner;

  ScreenClassTask(AnalyticsService owner, EventIdCallback callback)
  {
    super(owner, true);
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  final void execute() throws RemoteException
  {
    Preconditions.checkNotNull(AnalyticsService.getService(this.owner)).getCurrentScreenClass(this.callback);
  }

  @Override
  protected final void onFailure()
  {
    this.callback.onBundleReceived(null);
  }
}
