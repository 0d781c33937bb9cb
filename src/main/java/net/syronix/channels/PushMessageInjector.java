package net.syronix.channels;

import unnamed.NotificationManager;

/**
 * Static setter for the field of PushMessageService.
 */
public final class PushMessageInjector {
    public static void injectNotificationManager(PushMessageService instance, NotificationManager dependency) {
        instance.notificationManager = dependency;
    }
}
