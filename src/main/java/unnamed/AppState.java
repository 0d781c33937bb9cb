package unnamed;

/**
 * Application state, handed out as state holder of the terminal and chat fragments and as credentials.
 */
public class AppState implements AppStateHolder, ChatStateHolder, Credentials {
}
