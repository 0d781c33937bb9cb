package net.syronix.metatrader4.terminal;

import android.content.Context;

import net.syronix.metatrader4.tools.Settings;

import unnamed.TerminalListener;

/**
 * Root of the terminal classes: the native engine's lifecycle, its event subscriptions and the
 * application context shared by the terminal.
 */
@SuppressWarnings("JniMissingFunction")
public abstract class TerminalNative {
    // Set by attachContext, cleared when the terminal instance shuts down.
    public static Context _sAppContext;

    /**
     * The context is ignored here; only attachContext stores one.
     */
    protected TerminalNative(Context context) {
    }

    // Starts the native engine; false when it can't start.
    public final native boolean initialize(Context context);

    // Frees the native engine's state.
    public final native void shutdown();

    // The device token the terminal was given (setDeviceToken); null before it has one.
    public static native String getDeviceID();

    public final void attachContext(Context context) {
        // Stored as the application context, so the static field does not keep an activity alive.
        _sAppContext = context.getApplicationContext();
        // Settings has to be initialized before any other Settings call, because until then its
        // preferences are null.
        Settings.initialize(_sAppContext);
    }

    /**
     * The short event id widens to the publisher's int id.
     */
    public final void subscribe(short event, TerminalListener listener) {
        TerminalPublisher.subscribe(event, listener);
    }

    public final void unsubscribe(short event, TerminalListener listener) {
        TerminalPublisher.unsubscribe(event, listener);
    }

    // Closes the account's bases; a clean close also releases them.
    public final void closeAll(boolean clean) {
        // Delegates to the subclass; this class closes nothing itself.
        onShutdown(clean);
    }

    protected abstract void onShutdown(boolean clean);

    public abstract void saveState();

    public abstract boolean loadBaseFile(String account, long broker);

    public abstract boolean deleteBase(String account, long broker);
}
