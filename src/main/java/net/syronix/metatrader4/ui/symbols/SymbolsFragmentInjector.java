/*
 * Static setters that store a Navigator and a FilterChannel into a SymbolsFragment's package-level
 * fields.
 */
package net.syronix.metatrader4.ui.symbols;

import net.syronix.channels.FilterChannel;

import unnamed.Navigator;

public final class SymbolsFragmentInjector {

  public static void injectNavigator(SymbolsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Stores the channel that SymbolsFragment registers its filter listener on in onViewCreated.
   */
  public static void injectFilterChannel(SymbolsFragment instance, FilterChannel filterChannel) {
    instance.filterChannel = filterChannel;
  }
}
