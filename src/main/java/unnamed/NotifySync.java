package unnamed;

import net.syronix.metatrader4.tools.Settings;

/**
 * Keeps the push notifications' server-side settings in step with the device's notify uid: a new
 * uid is recorded for the notification type, whose settings are then sent under it.
 */
public final class NotifySync {
    public static void onUidChanged(int type, String uid) {
        // One uid is stored per notification type; for example, type 2 is under GCM.SyncUid.2.
        Settings.setString("GCM.SyncUid." + type, uid);
    }
}
