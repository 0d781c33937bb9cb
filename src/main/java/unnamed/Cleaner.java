package unnamed;

import java.util.TimerTask;

/**
 * Holds a pending timer task and the lock that guards it.
 */
final class Cleaner {
    /**
     * The lock is private and reached only through getLock, so outside code cannot lock on it by
     * chance.
     */
    private final Object lock = new Object();
    private final TimerTask task;

    Cleaner(TimerTask task) {
        this.task = task;
    }

    static Object getLock(Cleaner cleaner) {
        return cleaner.lock;
    }

    static TimerTask getTask(Cleaner cleaner) {
        return cleaner.task;
    }
}
