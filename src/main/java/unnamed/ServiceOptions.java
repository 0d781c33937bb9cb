package unnamed;

/**
 * Options a service is created with.
 */
public final class ServiceOptions {
}
