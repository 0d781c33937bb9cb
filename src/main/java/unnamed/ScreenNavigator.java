package unnamed;

/** Switches the chat's login screen between sign-in and registration. */
public class ScreenNavigator {
    /**
     * The navigator keeps no screen state; every switch is made by these dialogs.
     */
    private final ChatDialogs chatDialogs;

    public ScreenNavigator(Toaster toaster, Config config, ChatDialogs chatDialogs) {
        this.chatDialogs = chatDialogs;
    }

    /** Opens the login dialog for registration (true) or for signing in (false). */
    public void showLogin(boolean registration) {
        chatDialogs.showLogin(registration);
    }
}
