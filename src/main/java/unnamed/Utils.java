package unnamed;

/**
 * Chat utilities, built anew for each binding that takes one.
 */
public class Utils {
}
