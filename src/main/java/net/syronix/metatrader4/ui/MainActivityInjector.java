/*
 * Each static method assigns one package-private field of MainActivity, which is why this class
 * shares its package, and the private constructor keeps it from being instantiated. Each field
 * stays null until its setter runs, and nothing here fixes an order among the calls.
 */
package net.syronix.metatrader4.ui;

import net.syronix.channels.FilterChannel;
import net.syronix.channels.NotificationsBase;

import unnamed.AccountManager;
import unnamed.ChatMediaHelper;
import unnamed.Notifier;
import unnamed.ScreenNavigator;
import unnamed.TaskRunner;

/**
 * Sets the members of MainActivity.
 */
public final class MainActivityInjector {
    private MainActivityInjector() {}

    public static void injectScreenNavigator(MainActivity instance, ScreenNavigator screenNavigator) {
        instance.screenNavigator = screenNavigator;
    }

    public static void injectNotificationsBase(MainActivity instance, NotificationsBase notificationsBase) {
        instance.notificationsBase = notificationsBase;
    }

    /**
     * Sets MainActivity's own accountManager field. The base class's field of the same name is
     * package-private to ui.common, so MetaTraderBaseActivityInjector sets that one separately.
     */
    public static void injectAccountManager(MainActivity instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectNotifier(MainActivity instance, Notifier notifier) {
        instance.notifier = notifier;
    }

    public static void injectFilterChannel(MainActivity instance, FilterChannel filterChannel) {
        instance.filterChannel = filterChannel;
    }

    public static void injectChatMediaHelper(MainActivity instance, ChatMediaHelper chatMediaHelper) {
        instance.chatMediaHelper = chatMediaHelper;
    }

    public static void injectTaskRunner(MainActivity instance, TaskRunner taskRunner) {
        instance.taskRunner = taskRunner;
    }
}
