package unnamed;

/**
 * Static setter for the field of ImageDialog.
 */
public final class ImageDialogInjector {
    public static void injectAccountManager(ImageDialog instance, AccountManager dependency) {
        // Overwrites any earlier value; each call replaces the manager outright.
        instance.accountManager = dependency;
    }
}
