/*
 * Keeps the account manager, chat dialogs, toaster and scheduler for the main activity's
 * notifications in final fields that the constructor sets once; nothing else is declared.
 */
package unnamed;

/**
 * Notifier of the main activity.
 */
public class Notifier {
    private final AccountManager accountManager;
    private final ChatDialogs chatDialogs;
    private final Toaster toaster;
    private final Scheduler scheduler;

    public Notifier(AccountManager accountManager, ChatDialogs chatDialogs, Toaster toaster, Scheduler scheduler) {
        this.accountManager = accountManager;
        this.chatDialogs = chatDialogs;
        this.toaster = toaster;
        this.scheduler = scheduler;
    }
}
