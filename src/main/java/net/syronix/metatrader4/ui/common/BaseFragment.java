package net.syronix.metatrader4.ui.common;

import androidx.fragment.app.Fragment;

import unnamed.AppStateHolder;

/**
 * Base of the terminal screens that read the app state; the fragment component sets its state holder.
 */
public class BaseFragment extends Fragment {
    /**
     * Package-private, so subclasses in other packages cannot read it directly.
     */
    AppStateHolder appStateHolder;
}
