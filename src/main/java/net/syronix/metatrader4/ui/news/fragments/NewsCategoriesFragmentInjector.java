package net.syronix.metatrader4.ui.news.fragments;

import unnamed.Navigator;

/**
 * Static setter for the field of NewsCategoriesFragment.
 */
public final class NewsCategoriesFragmentInjector {
    /**
     * Stores the dependency as is, null included, with no check.
     */
    public static void injectNavigator(NewsCategoriesFragment instance, Navigator dependency) {
        instance.navigator = dependency;
    }
}
