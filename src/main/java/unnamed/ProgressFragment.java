package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Progress screen; the fragment component sets its navigator.
 */
public class ProgressFragment extends Fragment {
    /**
     * Package-private so ProgressFragmentInjector can set it; null until injected.
     */
    Navigator navigator;
}
