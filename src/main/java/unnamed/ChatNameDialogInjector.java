package unnamed;

/**
 * Static setter for the field of ChatNameDialog.
 */
public final class ChatNameDialogInjector {
    /**
     * Writes the field directly; call it before the dialog uses it.
     */
    public static void injectAccountManager(ChatNameDialog instance, AccountManager dependency) {
        instance.accountManager = dependency;
    }
}
