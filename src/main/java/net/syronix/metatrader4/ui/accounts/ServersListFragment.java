package net.syronix.metatrader4.ui.accounts;

import androidx.fragment.app.Fragment;

/**
 * Servers list screen; the fragment component has nothing to set on it.
 */
public class ServersListFragment extends Fragment {
}
