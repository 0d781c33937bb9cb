package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The analytics measurement service that AnalyticsService's tasks call. Answers go to a
 * BundleReceiver; activity events carry the time the task was made.
 */
interface MeasurementService {
    /**
     * Answers go to the receiver rather than being returned.
     */
    void getCurrentScreenClass(BundleReceiver receiver) throws RemoteException;

    void generateEventId(BundleReceiver receiver) throws RemoteException;

    /**
     * time is the task's creation time, so a call that was queued earlier keeps the time it was
     * made.
     */
    void onActivityCreated(IObjectWrapper activity, Bundle savedInstanceState, long time) throws RemoteException;

    void onActivityStarted(IObjectWrapper activity, long time) throws RemoteException;

    void onActivityResumed(IObjectWrapper activity, long time) throws RemoteException;

    void onActivityPaused(IObjectWrapper activity, long time) throws RemoteException;

    void onActivityStopped(IObjectWrapper activity, long time) throws RemoteException;

    /**
     * outState is a receiver that gets the saved state back, not an input bundle.
     */
    void onActivitySaveInstanceState(IObjectWrapper activity, BundleReceiver outState, long time) throws RemoteException;

    void onActivityDestroyed(IObjectWrapper activity, long time) throws RemoteException;
}
