package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A menu panel inside a fragment's view. Only the panel lookup is part of this build; the item
 * count, title, overflow button and listener the constructor takes are not used by it.
 */
public abstract class SideMenu {
    private final int layoutId;
    private final Fragment fragment;

    /**
     * layoutId is the panel's view id inside the fragment's view.
     */
    public SideMenu(int maxItems, int titleId, int layoutId, int otherButtonId, Fragment fragment, MenuListener listener) {
        this.layoutId = layoutId;
        this.fragment = fragment;
    }

    /** The panel in the fragment's view; throws NullPointerException while the fragment has no view. */
    protected View getLayout() {
        // Looked up on each call rather than cached, so it follows the fragment's current view
        // after recreation.
        return fragment.getView().findViewById(layoutId);
    }

    public abstract void setSubtitle(String subtitle, int size);
}
