package net.syronix.metatrader4.ui.objects;

import unnamed.Navigator;

/**
 * Static setter for the field of ObjectLevelsFragment.
 */
public final class ObjectLevelsFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(ObjectLevelsFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
