package net.syronix.metatrader4.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import unnamed.Encoder;
import unnamed.NotificationManager;
import unnamed.ServiceComponentBase;

/**
 * Push message service; the service component sets its encoder and notification manager.
 */
public class FCMService extends Service {
    Encoder encoder;
    NotificationManager notificationManager;

    /**
     * The service component sets the members before the service starts.
     */
    @Override
    public void onCreate() {
        ((ServiceComponentBase) new ServiceComponentManager(this).generatedComponent()).injectFCMService(this);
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
