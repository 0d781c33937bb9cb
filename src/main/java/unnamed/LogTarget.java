package unnamed;

/**
 * Where LogHelper would log to.
 */
public interface LogTarget {
}
