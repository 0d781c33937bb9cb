/*
 * Groups ten collaborators for push notifications, from the account and chat parts to the push
 * manager, event bus and binder, and takes them all through its constructor into final fields. The
 * class declares no other members, so nothing inside it reads them.
 */
package unnamed;

import android.content.Context;

import net.syronix.channels.NotificationsBase;

/**
 * Notification manager of the push services.
 */
public class NotificationManager {
    private final Context context;
    private final NotificationsBase notificationsBase;
    private final AccountManager accountManager;
    private final ChatSender chatSender;
    private final AccountLoader accountLoader;
    private final PushManager pushManager;
    private final EventBus eventBus;
    private final Utils utils;
    private final SymbolsStore symbolsStore;
    private final GcmBinder gcmBinder;

    /**
     * Each argument is stored as given, with no null checks, so callers must pass the instances
     * they mean to share.
     */
    public NotificationManager(Context context, NotificationsBase notificationsBase, AccountManager accountManager,
            ChatSender chatSender, AccountLoader accountLoader, PushManager pushManager, EventBus eventBus,
            Utils utils, SymbolsStore symbolsStore, GcmBinder gcmBinder) {
        this.context = context;
        this.notificationsBase = notificationsBase;
        this.accountManager = accountManager;
        this.chatSender = chatSender;
        this.accountLoader = accountLoader;
        this.pushManager = pushManager;
        this.eventBus = eventBus;
        this.utils = utils;
        this.symbolsStore = symbolsStore;
        this.gcmBinder = gcmBinder;
    }
}
