/*
 * Each static method assigns one package-private field of SettingsFragment. The three setters
 * touch different fields, so they may run in any order, and each field stays null until its setter
 * runs.
 */
package net.syronix.metatrader4.ui.settings;

import unnamed.Navigator;
import unnamed.ResourceHelper;
import unnamed.SettingsHelper;

/**
 * Static setters for the fields of SettingsFragment.
 */
public final class SettingsFragmentInjector {
    public static void injectResourceHelper(SettingsFragment instance, ResourceHelper dependency) {
        instance.resourceHelper = dependency;
    }

    public static void injectSettingsHelper(SettingsFragment instance, SettingsHelper dependency) {
        instance.settingsHelper = dependency;
    }

    public static void injectNavigator(SettingsFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
