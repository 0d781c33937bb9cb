package unnamed;

import com.google.android.material.tabs.TabLayout;

/** Told when a tab becomes the selected one. */
public interface TabSelectionListener {
    /**
     * Called with the newly selected tab, not the previous one.
     */
    void onTabSelected(TabLayout.Tab tab);
}
