package net.syronix.channels;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.NotificationManager;

/**
 * Push job service; the service component sets its notification manager.
 */
public class PushJobService extends Service {
    NotificationManager notificationManager;

    /**
     * The service does not accept binding.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
