package net.syronix.metatrader4.ui.symbols;

import unnamed.Navigator;

/**
 * Screen of one symbol's details.
 */
public class SymbolInfoFragment extends SymbolInfoFragmentBase {
    /**
     * Package-private so code in this package can set it; it stays null until then.
     */
    Navigator navigator;
}
