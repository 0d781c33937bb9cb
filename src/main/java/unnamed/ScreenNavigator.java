package unnamed;

/** Switches the chat's login screen between sign-in and registration. */
public class ScreenNavigator {
    public void a(boolean registration) {
    }
}
