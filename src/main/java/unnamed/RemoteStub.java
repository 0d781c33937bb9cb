package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder for one interface descriptor. Calls with the interface token go to dispatchTransaction.
 */
public abstract class RemoteStub extends BinderStub {
    protected RemoteStub(String descriptor) {
        // Registers this object as the local implementation, so callers in the same process get it
        // directly.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range (dump, ping, ...) go to Binder first.
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the caller wrote a different interface token.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // System codes that Binder did not handle also reach dispatchTransaction.
        return dispatchTransaction(code, data, reply, flags);
    }

    protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException;
}
