package net.syronix.metatrader4.terminal;

import android.content.Context;

/**
 * {@link TerminalNative} subclass that holds the connection state and what the terminal sends to
 * its servers about the device.
 */
@SuppressWarnings("JniMissingFunction")
public abstract class TerminalNetwork extends TerminalNative {

    /**
     * Adds no state; it only passes the context up.
     */
    protected TerminalNetwork(Context context) {
        super(context);
    }

    // 0 no network, 1 network available, 3 connected to the account's server
    public final native int networkConnectionState();
    public final native void networkSetAvailable(boolean available);
    public final native void setGcmUid(String uid);
    /**
     * The token set here is the one TerminalNative.getDeviceID() returns afterwards.
     */
    public final native void setDeviceToken(String token);
    public final native void setUtmCampaign(String campaign);
    // The server of the account the terminal is connected to; null when it is connected to none.
    public final native String getSessionToken();
}
