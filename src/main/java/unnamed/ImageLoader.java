package unnamed;

/**
 * Image loader for the chat screens.
 */
public class ImageLoader {
}
