package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.GetServiceRequest;

public interface ServiceConnector extends IInterface {
    void connect(ServiceCallbacks callback, GetServiceRequest request) throws RemoteException;
}
