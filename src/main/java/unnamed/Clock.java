package unnamed;

/** The current time in epoch milliseconds. */
public interface Clock {
    /**
     * Returns epoch milliseconds, the same scale as System.currentTimeMillis.
     */
    long now();
}
