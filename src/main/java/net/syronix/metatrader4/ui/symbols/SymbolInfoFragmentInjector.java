package net.syronix.metatrader4.ui.symbols;

import unnamed.Navigator;

/**
 * Sets the injected navigator on SymbolInfoFragment.
 */
public final class SymbolInfoFragmentInjector {

  public static void setNavigator(SymbolInfoFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
