/*
 * Two setters, each assigning one dependency directly to the matching package-private field of the
 * given dialog; a field that is never set stays null.
 */
package unnamed;

/**
 * Static setters for the fields of ChatSettingsDialog.
 */
public final class ChatSettingsDialogInjector {
    public static void injectAccountManager(ChatSettingsDialog instance, AccountManager dependency) {
        instance.accountManager = dependency;
    }

    public static void injectChatSettings(ChatSettingsDialog instance, ChatSettings dependency) {
        instance.chatSettings = dependency;
    }
}
