/*
 * Static setters for FCMService's encoder and notification manager fields, each storing the given
 * dependency without checks; a later call replaces the earlier value.
 */
package net.syronix.metatrader4.notification;

import unnamed.Encoder;
import unnamed.NotificationManager;

/**
 * Static setters for the fields of FCMService.
 */
public final class FCMServiceInjector {
    public static void injectEncoder(FCMService instance, Encoder dependency) {
        instance.encoder = dependency;
    }

    public static void injectNotificationManager(FCMService instance, NotificationManager dependency) {
        instance.notificationManager = dependency;
    }
}
