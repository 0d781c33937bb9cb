package unnamed;

/**
 * A service that ServiceFactory creates.
 */
public interface AppService {
}
