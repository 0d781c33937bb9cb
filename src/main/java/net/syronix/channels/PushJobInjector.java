package net.syronix.channels;

import unnamed.NotificationManager;

/**
 * Static setter for the field of PushJobService.
 */
public final class PushJobInjector {
    /**
     * Assigns the package-private field directly, with no null check.
     */
    public static void injectNotificationManager(PushJobService instance, NotificationManager dependency) {
        instance.notificationManager = dependency;
    }
}
