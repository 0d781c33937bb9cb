package net.syronix.metatrader4.ui.objects;

import unnamed.Navigator;

/**
 * Static setter for the field of ObjectInfoFragment.
 */
public final class ObjectInfoFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(ObjectInfoFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
