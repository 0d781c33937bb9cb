/*
 * Each static method assigns one package-private field of LoginFragment. The two setters touch
 * different fields, so either may run first.
 */
package net.syronix.metatrader4.ui.accounts;

import unnamed.DeviceStore;
import unnamed.Navigator;

/**
 * Static setters for the fields of LoginFragment.
 */
public final class LoginInjector {
    public static void injectNavigator(LoginFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }

    public static void injectDeviceStore(LoginFragment instance, DeviceStore dependency) {
        instance.deviceStore = dependency;
    }
}
