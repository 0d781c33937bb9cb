package net.syronix.metatrader4.ui.accounts;

import net.syronix.metatrader4.ui.common.BaseFragment;

import unnamed.Navigator;

/**
 * Demo account screen; besides the BaseFragment member the fragment component sets its navigator.
 */
public class AllocDemoAccountFragment extends BaseFragment {
    /**
     * The inherited appStateHolder is set by BaseFragmentInjector instead of here.
     */
    Navigator navigator;
}
