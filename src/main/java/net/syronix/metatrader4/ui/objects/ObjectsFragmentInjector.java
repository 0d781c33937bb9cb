package net.syronix.metatrader4.ui.objects;

import unnamed.Navigator;

/**
 * Static setter for the field of ObjectsFragment.
 */
public final class ObjectsFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(ObjectsFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
