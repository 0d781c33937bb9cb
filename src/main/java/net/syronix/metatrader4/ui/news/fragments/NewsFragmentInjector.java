package net.syronix.metatrader4.ui.news.fragments;

import unnamed.Navigator;

/**
 * Static setter for the field of NewsFragment.
 */
public final class NewsFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(NewsFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
