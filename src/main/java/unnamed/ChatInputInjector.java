/*
 * Each setter assigns one dependency directly to the matching package-private field of the given
 * fragment, replacing any value already there.
 */
package unnamed;

/**
 * Static setters for the fields of ChatInputFragment.
 */
public final class ChatInputInjector {
    public static void injectFileHelper(ChatInputFragment instance, FileHelper dependency) {
        instance.fileHelper = dependency;
    }

    public static void injectToaster(ChatInputFragment instance, Toaster dependency) {
        instance.toaster = dependency;
    }
}
