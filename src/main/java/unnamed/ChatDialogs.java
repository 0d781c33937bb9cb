package unnamed;

/**
 * Opens the chat dialogs through the navigator.
 */
public class ChatDialogs {
    private final Navigator navigator;

    public ChatDialogs(Navigator navigator) {
        this.navigator = navigator;
    }
}
