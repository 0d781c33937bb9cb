package net.syronix.metatrader4.ui.common;

import unnamed.AppStateHolder;

/**
 * Static setter for the field of BaseFragment.
 */
public final class BaseFragmentInjector {
    /**
     * Sets the field for any subclass, such as AllocDemoAccountFragment.
     */
    public static void injectAppStateHolder(BaseFragment instance, AppStateHolder dependency) {
        instance.appStateHolder = dependency;
    }
}
