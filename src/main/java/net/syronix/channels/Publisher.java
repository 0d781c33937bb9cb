/*
 * Keeps a static map from event id to its listener list and delivers each published event at once,
 * on the caller's thread, to every listener of that id. subscribe and unsubscribe change the map
 * under the class lock. publish copies the list under that lock and calls the listeners outside
 * it, so a listener may subscribe or unsubscribe while an event is delivered without breaking the
 * loop.
 */
package net.syronix.channels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EventListener;

/** Sends the app's events (by id) to the listeners subscribed to that id, on the caller's thread. */
public final class Publisher {
    /**
     * A list is created on the first subscribe for its id and stays in the map after it empties.
     */
    private static final Map<Integer, List<EventListener>> listeners = new HashMap<>();

    private Publisher() {
    }

    /** An account an event is about: its login and server. */
    public static final class AccountInfo {
        public final long login;
        public final String server;

        public AccountInfo(long login, String server) {
            this.login = login;
            this.server = server;
        }
    }

    public static synchronized void subscribe(int id, EventListener listener) {
        List<EventListener> list = listeners.get(id);
        if (list == null)
            listeners.put(id, list = new ArrayList<>());
        // A repeated subscription is ignored, so a listener registered twice for one id still gets
        // each event once.
        if (!list.contains(listener))
            list.add(listener);
    }

    public static synchronized void unsubscribe(int id, EventListener listener) {
        List<EventListener> list = listeners.get(id);
        if (list != null)
            list.remove(listener);
    }

    public static void publish(int id, int type, int result, Object data) {
        List<EventListener> targets;
        synchronized (Publisher.class) {
            List<EventListener> list = listeners.get(id);
            // No listener has ever subscribed to this id, so the event is dropped.
            if (list == null)
                return;
            targets = new ArrayList<>(list);
        }
        for (EventListener listener : targets)
            listener.onEvent(type, result, data);
    }
}
