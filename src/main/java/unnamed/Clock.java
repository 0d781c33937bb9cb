package unnamed;

/**
 * Source of the current time, in epoch milliseconds.
 */
public interface Clock {
    long now();
}
