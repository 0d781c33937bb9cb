package unnamed;

import androidx.fragment.app.Fragment;

/** Shared base of the app's screens. */
public abstract class BaseFragment extends Fragment {
}
