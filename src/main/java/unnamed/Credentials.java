package unnamed;

/**
 * One of the credentials set on the terminal activities.
 */
public interface Credentials {
}
