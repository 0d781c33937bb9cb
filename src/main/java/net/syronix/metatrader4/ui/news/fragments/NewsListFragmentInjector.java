package net.syronix.metatrader4.ui.news.fragments;

import unnamed.Navigator;

/**
 * Static setter for the field of NewsListFragment.
 */
public final class NewsListFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(NewsListFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
