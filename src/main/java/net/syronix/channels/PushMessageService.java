package net.syronix.channels;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import unnamed.NotificationManager;
import unnamed.ServiceComponentBase;

/**
 * Push message service; the service component sets its notification manager.
 */
public class PushMessageService extends Service {
    /**
     * Null until onCreate runs the injection.
     */
    NotificationManager notificationManager;

    /**
     * The service component sets the members before the service starts.
     */
    @Override
    public void onCreate() {
        ((ServiceComponentBase) new ServiceComponentManager(this).generatedComponent()).injectPushMessageService(this);
        // Injection comes first, so notificationManager is already set when super.onCreate() and
        // every later callback runs.
        super.onCreate();
    }

    /**
     * The service does not accept binding.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
