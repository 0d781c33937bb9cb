package unnamed;

/**
 * Static setter for the field of ScriptFragment.
 */
public final class ScriptFragmentInjector {
    /**
     * Overwrites any earlier navigator; call before the fragment reads the field.
     */
    public static void injectNavigator(ScriptFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
