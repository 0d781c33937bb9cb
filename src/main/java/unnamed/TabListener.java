package unnamed;

import com.google.android.material.tabs.TabLayout;

/** Receives a tab row's selection events; {@link TabSelectionHelper} turns a selection into onTabSelected. */
public interface TabListener extends TabSelectionListener {
    void onUnselected(TabLayout.Tab tab);

    /**
     * Distinct from onTabSelected, which TabSelectionHelper calls on a selection.
     */
    void onSelected(TabLayout.Tab tab);

    void onReselected(TabLayout.Tab tab);
}
