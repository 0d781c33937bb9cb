package unnamed;

/**
 * An interceptor of the chat service.
 */
public interface Interceptor {
}
