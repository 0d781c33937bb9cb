package unnamed;

/**
 * Event bus, built anew for each binding that takes one.
 */
public class EventBus {
}
