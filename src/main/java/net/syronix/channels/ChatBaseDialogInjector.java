package net.syronix.channels;

import unnamed.LoginHelper;
import unnamed.Toaster;

/**
 * Static setters for the fields of ChatBaseDialog and of the Hilt chat dialogs' base, BaseDialogFragment.
 */
public final class ChatBaseDialogInjector {
    public static void injectToaster(ChatBaseDialog instance, Toaster dependency) {
        instance.toaster = dependency;
    }

    public static void injectLoginHelper(ChatBaseDialog instance, LoginHelper dependency) {
        instance.loginHelper = dependency;
    }

    /**
     * Overloads are picked by the argument's static type. Each one writes the field of its own
     * parameter's class.
     */
    public static void injectToaster(BaseDialogFragment instance, Toaster dependency) {
        instance.toaster = dependency;
    }

    public static void injectLoginHelper(BaseDialogFragment instance, LoginHelper dependency) {
        instance.loginHelper = dependency;
    }
}
