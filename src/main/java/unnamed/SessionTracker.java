package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The messages shown while a chat screen is open.
 */
public class SessionTracker {

    private final Set<Long> shown = new HashSet<>();

    /** Whether the message is shown for the first time in this session. */
    public boolean markShown(long messageId) {
        // False for a repeat id; true again after release clears the set.
        return shown.add(messageId);
    }

    /** Ends the session. */
    public void release() {
        shown.clear();
    }
}
