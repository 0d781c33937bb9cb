/*
 * Base client-side binder proxy. Subclasses build a request Parcel headed by the interface token
 * and send it through the wrapped IBinder. They get back a reply Parcel that has already been
 * checked for a remote exception.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AdvertisingIdServiceProxy implements IInterface
{
    private final IBinder binder;
    private final String descriptor;

    protected AdvertisingIdServiceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        // Every request token uses this fixed interface name.
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    protected final Parcel newParcelWithToken() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Always recycles the request parcel, so callers must not touch it afterwards. The returned
     * reply belongs to the caller, who must recycle it. A RuntimeException recycles the reply
     * before it is rethrown.
     */
    protected final Parcel transactAndReadException(int code, Parcel in) throws RemoteException {
        Parcel parcel = Parcel.obtain();

        try {
            binder.transact(code, in, parcel, 0);
            // Rethrows any exception that the remote side wrote into the reply header.
            parcel.readException();
        } catch (RuntimeException e) {
            parcel.recycle();
            throw e;
        } finally {
            in.recycle();
        }

        return parcel;
    }
}
