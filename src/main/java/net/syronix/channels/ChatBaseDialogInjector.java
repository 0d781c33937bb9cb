package net.syronix.channels;

import unnamed.LoginHelper;
import unnamed.Toaster;

/**
 * Static setters for the fields of ChatBaseDialog.
 */
public final class ChatBaseDialogInjector {
    public static void injectToaster(ChatBaseDialog instance, Toaster dependency) {
        instance.toaster = dependency;
    }

    public static void injectLoginHelper(ChatBaseDialog instance, LoginHelper dependency) {
        instance.loginHelper = dependency;
    }
}
