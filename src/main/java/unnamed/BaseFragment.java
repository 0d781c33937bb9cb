/*
 * Base for the app's fragments: menu participation is fixed at construction, applied in onCreate,
 * and onCreateOptionsMenu then delegates to createMenu, which subclasses override. The action bar
 * helpers go through getActionBar and do nothing unless the host is an AppCompatActivity with a
 * support action bar. findView searches only the view stored by initView, and the helpers accept a
 * detached fragment or a null view.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Shared base of the app's screens: the action bar's title and subtitle, the options menu built by
 * createMenu, and view helpers.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Fixed per instance; the constructors that do not take it set it to true.
     */
    private final boolean hasMenu;
    private View rootView;

    public BaseFragment() {
        this(true);
    }

    public BaseFragment(boolean hasMenu) {
        super();
        this.hasMenu = hasMenu;
    }

    public BaseFragment(int contentLayoutId) {
        this(contentLayoutId, true);
    }

    /**
     * Passes the layout id to Fragment, so the view is inflated from that layout without
     * overriding onCreateView.
     */
    public BaseFragment(int contentLayoutId, boolean hasMenu) {
        super(contentLayoutId);
        this.hasMenu = hasMenu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu, so createMenu would not run.
        setHasOptionsMenu(hasMenu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        createMenu(menu, inflater);
    }

    /**
     * Adds the screen's items to the options menu; the base adds none.
     */
    public void createMenu(Menu menu, MenuInflater inflater) {
    }

    /**
     * Rebuilds the options menu through createMenu.
     */
    public void updateMenu() {
        final Activity activity = getActivity();
        if (activity != null) {
            // Invalidating makes the framework call onCreateOptionsMenu again, which reaches
            // createMenu; nothing happens while the fragment is detached.
            activity.invalidateOptionsMenu();
        }
    }

    private ActionBar getActionBar() {
        final Activity activity = getActivity();
        // Null when detached, when the host is a plain Activity, or when it has no support action
        // bar; each caller here checks for null.
        return activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }

    /**
     * Shows the action bar, which a previous screen may have hidden.
     */
    public void prepareActionBar() {
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    }

    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    public void setTitle(String title) {
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void setSubtitle(String subtitle) {
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(subtitle);
        }
    }

    /**
     * Keeps the created view for findView.
     */
    public void initView() {
        rootView = getView();
    }

    public View findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public void showView(View view) {
        setVisible(view, true);
    }

    public void hideView(View view) {
        setVisible(view, false);
    }

    public void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showError(int messageId) {
        final Activity activity = getActivity();
        if (activity != null) {
            // Shows nothing while detached, since the toast needs the activity as its context.
            Toast.makeText(activity, messageId, Toast.LENGTH_LONG).show();
        }
    }
}
