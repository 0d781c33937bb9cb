package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Empty chat placeholder; the fragment component has nothing to set on it.
 */
public class ChatEmptyState extends Fragment {
}
