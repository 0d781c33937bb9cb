package unnamed;

/**
 * The one interceptor of each chat service.
 */
public class LoggingInterceptor implements Interceptor {
}
