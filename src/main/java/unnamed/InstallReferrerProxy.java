/*
 * Marshals a request bundle by hand into a binder transaction to a remote service and reads the
 * answered bundle back. It uses the parcel layout of generated interface stubs: interface token, a
 * presence flag, then the bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls a remote install referrer service through its binder.
 */
final class InstallReferrerProxy implements InstallReferrerService {
    private static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    private final IBinder binder;

    InstallReferrerProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public Bundle getInstallReferrer(Bundle request) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // The 1 marks a non-null bundle ahead of its contents, so request must not be null
            // here.
            data.writeInt(1);
            request.writeToParcel(data, 0);
            binder.transact(1, data, reply, 0);
            // Rethrows an exception the remote side wrote in place of a result.
            reply.readException();
            // A leading 0 in the reply means the service answered null.
            return reply.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(reply);
        } finally {
            // Runs even when transact or readException throws, so both pooled parcels are always
            // returned.
            data.recycle();
            reply.recycle();
        }
    }
}
