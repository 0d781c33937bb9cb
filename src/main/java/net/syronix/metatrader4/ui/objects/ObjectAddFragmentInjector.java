package net.syronix.metatrader4.ui.objects;

import unnamed.Navigator;

/**
 * Static setter for the field of ObjectAddFragment.
 */
public final class ObjectAddFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(ObjectAddFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
