package net.syronix.metatrader4.ui.trade;

import androidx.fragment.app.Fragment;

import unnamed.Navigator;

/**
 * Base of the trade screens; the fragment component sets its navigator.
 */
public class TradeBaseFragment extends Fragment {
    /**
     * OrderFragment declares its own navigator, which hides this one there; each needs its own
     * injector call.
     */
    Navigator navigator;
}
