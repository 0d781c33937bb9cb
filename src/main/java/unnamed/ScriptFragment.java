package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Script screen; the fragment component sets its navigator.
 */
public class ScriptFragment extends Fragment {
    /**
     * Package-private so ScriptFragmentInjector can set it; null until injection runs.
     */
    Navigator navigator;
}
