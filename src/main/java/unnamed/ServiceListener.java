package unnamed;

/**
 * Listener for a service's events.
 */
public interface ServiceListener {
}
