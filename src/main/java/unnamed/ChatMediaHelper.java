package unnamed;

/**
 * Chat media helper of the main activity.
 */
public class ChatMediaHelper {
    private final AppStateHolder appStateHolder;

    /**
     * Keeps the app state holder it is built with.
     */
    public ChatMediaHelper(AppStateHolder appStateHolder) {
        this.appStateHolder = appStateHolder;
    }
}
