package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Abstract class that defines the interface for the service that provides the install referrer data.
 */
public abstract class InstallReferrerServiceStub extends RemoteStub implements InstallReferrerService {

    /**
     * Returns the local object when the binder lives in the same process, and wraps a remote
     * binder in a proxy otherwise.
     */
    public static InstallReferrerService asInterface(IBinder binder) {
        IInterface iface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        if (iface instanceof InstallReferrerService) {
            return (InstallReferrerService) iface;
        } else {
            return new InstallReferrerProxy(binder);
        }
    }

    protected InstallReferrerServiceStub() {
        super(null);
    }

}
