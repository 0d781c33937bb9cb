/*
 * Connects to the store's install referrer service by binding with an explicit intent, and reports
 * the outcome through the listener's response codes. startConnection must succeed before
 * getInstallReferrer, which sends this package's name and wraps the returned Bundle. The service
 * and connection fields are shared state: the connection callbacks set and clear the service, and
 * endConnection unbinds and marks the client as closed for good.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Binds to the store's install referrer service and asks it for this package's referrer.
 */
final class ReferrerClientImpl extends ReferrerClient {
    static final int OK = 0;
    static final int SERVICE_UNAVAILABLE = 1;
    static final int DEVELOPER_ERROR = 3;
    private static final String STORE_PACKAGE = "com.android.vending";
    private static final String SERVICE_CLASS = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";
    private static final String BIND_ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";

    private final Context context;
    private InstallReferrerService service;
    private ServiceConnection connection;
    private boolean closed;

    ReferrerClientImpl(Context context) {
        // The application context outlives any activity that creates the client, so the binding
        // does not hold on to that activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void startConnection(ReferrerStateListener listener) {
        if (service != null) {
            listener.onInstallReferrerSetupFinished(OK);
            return;
        }
        // A connecting or closed client cannot start again.
        if (connection != null || closed) {
            listener.onInstallReferrerSetupFinished(DEVELOPER_ERROR);
            return;
        }
        Intent intent = new Intent(BIND_ACTION).setComponent(new ComponentName(STORE_PACKAGE, SERVICE_CLASS));
        // Looking for a matching service first reports SERVICE_UNAVAILABLE at once when the store
        // app is absent, instead of attempting a bind that would fail.
        if (context.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
            listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE);
            return;
        }
        ServiceConnection bound = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = InstallReferrerServiceStub.asInterface(binder);
                listener.onInstallReferrerSetupFinished(OK);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
                listener.onInstallReferrerServiceDisconnected();
            }
        };
        // connection is set only after a successful bind, so a failed bind leaves connection null
        // and the client able to try again.
        if (context.bindService(intent, bound, Context.BIND_AUTO_CREATE)) {
            connection = bound;
        } else {
            listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE);
        }
    }

    @Override
    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (service == null) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        Bundle request = new Bundle();
        request.putString("package_name", context.getPackageName());
        return new ReferrerDetails(service.getInstallReferrer(request));
    }

    @Override
    public void endConnection() {
        // closed stays true, so every later startConnection answers DEVELOPER_ERROR.
        closed = true;
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        service = null;
    }
}
