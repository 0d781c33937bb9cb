package net.syronix.metatrader4.terminal;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import unnamed.TerminalListener;

/**
 * Delivers the terminal's events (from Java or from the native engine) to the listeners
 * subscribed to each event id, on the main thread.
 */
public final class TerminalPublisher {
    /**
     * Keyed by event id; read and changed only under the TerminalPublisher class lock.
     */
    private static final SparseArray<List<TerminalListener>> listeners = new SparseArray<>();
    /**
     * Bound to the main looper, so every event is delivered on the main thread, whatever thread
     * posts it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private TerminalPublisher() {
    }

    static synchronized void subscribe(int id, TerminalListener listener) {
        List<TerminalListener> list = listeners.get(id);
        if (list == null)
            listeners.put(id, list = new ArrayList<>());
        if (!list.contains(listener))
            list.add(listener);
    }

    static synchronized void unsubscribe(int id, TerminalListener listener) {
        List<TerminalListener> list = listeners.get(id);
        if (list != null)
            list.remove(listener);
    }

    // Called by the native engine too; the listeners run later on the main thread.
    public static void pumpMessage(final int id, final int status, final int error, final Object data) {
        // The listeners are looked up when the runnable runs, not when it is posted, so a listener
        // that unsubscribes in between is not called.
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<TerminalListener> targets;
                synchronized (TerminalPublisher.class) {
                    List<TerminalListener> list = listeners.get(id);
                    if (list == null)
                        return;
                    // Copied under the lock, so listeners can subscribe or unsubscribe during
                    // delivery.
                    targets = new ArrayList<>(list);
                }
                for (TerminalListener listener : targets)
                    listener.onEvent(status, error, data);
            }
        });
    }
}
