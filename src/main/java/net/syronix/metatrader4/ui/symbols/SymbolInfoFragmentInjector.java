/*
 * Static setter that stores a Navigator into a SymbolInfoFragment's package-level navigator field.
 */
package net.syronix.metatrader4.ui.symbols;

import unnamed.Navigator;

public final class SymbolInfoFragmentInjector {

  public static void injectNavigator(SymbolInfoFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
