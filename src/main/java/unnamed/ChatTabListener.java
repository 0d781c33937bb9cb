/*
 * Tab listener for a ChatCreateFragmentNew. The three tab callbacks are routed through
 * TabSelectionHelper along with this listener. onTabSelected hands the tab to the fragment's
 * static handleTabChanged.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import net.syronix.channels.ChatCreateFragmentNew;

public final class ChatTabListener implements TabListener {

    /**
     * Fragment passed to handleTabChanged on every onTabSelected call.
     */
    public final ChatCreateFragmentNew chatCreateFragment;

    public ChatTabListener(ChatCreateFragmentNew chatCreateFragment) {
        this.chatCreateFragment = chatCreateFragment;
    }

    @Override
    public void onUnselected(TabLayout.Tab tab) {
        TabSelectionHelper.onTabUnselected(this, tab);
    }

    @Override
    public void onSelected(TabLayout.Tab tab) {
        TabSelectionHelper.onTabSelected(this, tab);
    }

    @Override
    public void onReselected(TabLayout.Tab tab) {
        TabSelectionHelper.onTabReselected(this, tab);
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        ChatCreateFragmentNew.handleTabChanged(chatCreateFragment, tab);
    }
}
