/*
 * Binder stub that handles transaction code 1 by reading a Bundle from the incoming parcel,
 * passing it to the subclass's onBundleReceived and writing a no-exception reply; any other code
 * returns false as unhandled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BundleReceiverStub extends RemoteStub implements BundleReceiver
{
  public BundleReceiverStub()
  {
    super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
  }

  @Override
  protected final boolean dispatchTransaction(int i, Parcel in, Parcel out, int flags) throws RemoteException
  {
    if(i == 1)
    {
      Bundle bundle = (Bundle) ParcelHelper.readParcelable(in, Bundle.CREATOR);
      ParcelHelper.finishRead(in);
      onBundleReceived(bundle);
      out.writeNoException();
      return true;
    }
    return false;
  }
}
