package unnamed;

/**
 * Login helper of the chat dialogs.
 */
public class LoginHelper {
    private final AppState appState;

    public LoginHelper(AppState appState) {
        // Holds the app state it is given.
        this.appState = appState;
    }
}
