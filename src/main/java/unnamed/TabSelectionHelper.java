package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * Default tab-event handlers: only a selection is passed on to the listener, while unselect and
 * reselect events are ignored.
 */
public final class TabSelectionHelper {

    public static void onTabUnselected(TabSelectionListener listener, TabLayout.Tab tab) { }

    public static void onTabSelected(TabSelectionListener listener, TabLayout.Tab tab) {
        listener.onTabSelected(tab);
    }

    public static void onTabReselected(TabSelectionListener listener, TabLayout.Tab tab) { }
}
