package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's screens: title and subtitle in the host's action bar, and show/hide helpers
 * for the screen's views.
 */
public abstract class BaseFragment extends Fragment {

    /** Resets the subtitle a previous screen may have left in the action bar. */
    protected void initView() {
        setSubtitle(null);
    }

    protected void setTitle(String title) {
        requireActivity().setTitle(title);
    }

    protected void setTitle(int title) {
        requireActivity().setTitle(title);
    }

    protected void setSubtitle(String subtitle) {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setSubtitle(subtitle);
            }
        }
    }

    protected View findView(int id) {
        return requireView().findViewById(id);
    }

    protected void showView(View view) {
        setVisible(view, true);
    }

    protected void hideView(View view) {
        setVisible(view, false);
    }

    protected void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void showError(int text) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show();
    }
}
