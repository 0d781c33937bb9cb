package unnamed;

/**
 * Scheduler, built anew for each binding that takes one.
 */
public class Scheduler {
}
