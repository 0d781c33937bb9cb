package unnamed;

/**
 * Static setter for the field of ProgressFragment.
 */
public final class ProgressFragmentInjector {
    public static void injectNavigator(ProgressFragment instance, Navigator dependency) {
        // Overwrites any earlier value; a null dependency is stored as given.
        instance.navigator = dependency;
    }
}
