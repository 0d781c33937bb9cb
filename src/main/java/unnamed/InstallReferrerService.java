package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The store's install referrer service: answers a request bundle with the referrer details.
 */
public interface InstallReferrerService extends IInterface {
    /**
     * The answer is null when the service sends back no bundle.
     */
    Bundle getInstallReferrer(Bundle request) throws RemoteException;
}
