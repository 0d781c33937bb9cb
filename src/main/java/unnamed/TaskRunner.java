package unnamed;

/**
 * Task runner of the main activity.
 */
public class TaskRunner {
    private final Navigator navigator;

    /**
     * The navigator is fixed for the runner's lifetime.
     */
    public TaskRunner(Navigator navigator) {
        this.navigator = navigator;
    }
}
