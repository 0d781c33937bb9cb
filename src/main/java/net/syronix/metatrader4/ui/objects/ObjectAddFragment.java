package net.syronix.metatrader4.ui.objects;

import androidx.fragment.app.Fragment;

import unnamed.Navigator;

/**
 * Screen fragment; the fragment component sets its navigator.
 */
public class ObjectAddFragment extends Fragment {
    /**
     * Package-private so the injector of this package can set it.
     */
    Navigator navigator;
}
