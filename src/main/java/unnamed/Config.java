package unnamed;

/**
 * Configuration values, built anew for each binding that takes one.
 */
public class Config {
}
