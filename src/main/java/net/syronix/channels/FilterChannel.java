package net.syronix.channels;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands a search query typed in the activity to the screens that listen for it.
 */
public class FilterChannel {

    public interface Listener {
        void onFilter(String query);
    }

    /**
     * Copy-on-write lets a listener add or remove listeners during send without a
     * ConcurrentModificationException.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Sends the query to every listener.
     */
    public void send(String query) {
        // Iterates a snapshot, so changes made during this loop take effect from the next send.
        for (Listener listener : listeners) {
            listener.onFilter(query);
        }
    }
}
