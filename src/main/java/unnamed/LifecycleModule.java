package unnamed;

/**
 * The app module behind the screen navigator and the activities' credentials; both come from the
 * push settings binding.
 */
public final class LifecycleModule {
    Credentials provideCredentials(PushSettings pushSettings) {
        // The same PushSettings instance serves as the credentials.
        return pushSettings;
    }

    Navigator provideNavigator(PushSettings pushSettings) {
        // Each call makes a new Navigator.
        return new Navigator();
    }
}
