/*
 * Relays connectivity broadcasts to the terminal. register installs one shared receiver on a
 * context, and each broadcast it gets is passed to TerminalPublisher.pumpMessage with the current
 * availability. The stored context is shared state: isAvailable reads it and answers false while
 * nothing is registered, and unregister clears it so that a later register can install the
 * receiver again.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.syronix.metatrader4.terminal.TerminalPublisher;

/**
 * Watches the device's network and sends each change to the terminal as event 32766 with status
 * 1 (available) or 0.
 */
@SuppressWarnings("deprecation")
public final class NetworkMonitor {
    private static final short EVENT = 32766;
    private static Context appContext;

    private static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Availability is read fresh from the connectivity service rather than from the
            // intent, so each broadcast reports the state at the time it is handled.
            TerminalPublisher.pumpMessage(EVENT, isAvailable() ? 1 : 0, 0, null);
        }
    };

    private NetworkMonitor() {
    }

    /** Registers once per application context. */
    public static void register(Context context) {
        // The comparison is by identity, so registering the same context again returns before the
        // receiver is registered a second time.
        if (appContext == context)
            return;
        appContext = context;
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unregister(Context context) {
        // The argument is not used; the receiver is removed from the stored context, and with none
        // stored there is nothing to remove.
        if (appContext == null)
            return;
        appContext.unregisterReceiver(receiver);
        appContext = null;
    }

    public static boolean isAvailable() {
        if (appContext == null)
            return false;
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
