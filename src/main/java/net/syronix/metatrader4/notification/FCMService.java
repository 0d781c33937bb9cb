package net.syronix.metatrader4.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.Encoder;
import unnamed.NotificationManager;

/**
 * Push message service; the service component sets its encoder and notification manager.
 */
public class FCMService extends Service {
    Encoder encoder;
    NotificationManager notificationManager;

    /**
     * The service does not accept binding.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
