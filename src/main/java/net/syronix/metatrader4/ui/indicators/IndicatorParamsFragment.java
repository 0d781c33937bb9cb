package net.syronix.metatrader4.ui.indicators;

import androidx.fragment.app.Fragment;

import unnamed.Navigator;

/**
 * Screen fragment; the fragment component sets its navigator.
 */
public class IndicatorParamsFragment extends Fragment {
    /**
     * Package-private so the injector of this package can set it.
     */
    Navigator navigator;
}
