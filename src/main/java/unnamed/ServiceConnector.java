/*
 * Binder interface with one call that passes a Google Play services callbacks object and a
 * GetServiceRequest, and may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;

public interface ServiceConnector extends IInterface {
    void connect(IGmsCallbacks callback, GetServiceRequest request) throws RemoteException;
}
