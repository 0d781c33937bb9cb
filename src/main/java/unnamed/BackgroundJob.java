package unnamed;

/** Work the app runs off the main thread. */
public interface BackgroundJob extends Runnable {
}
