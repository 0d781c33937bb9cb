package net.syronix.metatrader4.ui.trade;

import unnamed.Navigator;

/**
 * Order screen; its own navigator is set besides the one of TradeBaseFragment.
 */
public class OrderFragment extends TradeBaseFragment {
    /**
     * Hides TradeBaseFragment.navigator; OrderFragmentInjector sets this field, and
     * TradeBaseFragmentInjector sets the base one.
     */
    Navigator navigator;
}
