package unnamed;

/**
 * Serializer, built anew for each binding that takes one.
 */
public class Serializer {
}
