/*
 * Five setters, each assigning one dependency directly to the matching package-private field of
 * the given ChatMembersFragment. They are independent of each other, so they can run in any order,
 * and a field that is never set stays null.
 */
package unnamed;

/**
 * Static setters for the fields of ChatMembersFragment.
 */
public final class ChatMembersInjector {
    public static void injectAccountManager(ChatMembersFragment instance, AccountManager dependency) {
        instance.accountManager = dependency;
    }

    public static void injectToaster(ChatMembersFragment instance, Toaster dependency) {
        instance.toaster = dependency;
    }

    public static void injectConfig(ChatMembersFragment instance, Config dependency) {
        instance.config = dependency;
    }

    public static void injectChatSettings(ChatMembersFragment instance, ChatSettings dependency) {
        instance.chatSettings = dependency;
    }

    public static void injectChatDialogs(ChatMembersFragment instance, ChatDialogs dependency) {
        instance.chatDialogs = dependency;
    }
}
