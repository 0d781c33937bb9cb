package net.syronix.metatrader4.ui.symbols;

import net.syronix.channels.FilterChannel;

import unnamed.Navigator;

/**
 * Screen of the symbol folders.
 */
public class SymbolsFoldersFragment extends SymbolsFoldersFragmentBase {
    Navigator navigator;
    FilterChannel filterChannel;
}
