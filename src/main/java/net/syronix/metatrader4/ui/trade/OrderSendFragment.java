package net.syronix.metatrader4.ui.trade;

import androidx.fragment.app.Fragment;

import unnamed.Navigator;

/**
 * Screen fragment; the fragment component sets its navigator.
 */
public class OrderSendFragment extends Fragment {
    /**
     * Package-private so that OrderSendFragmentInjector can set it directly.
     */
    Navigator navigator;
}
