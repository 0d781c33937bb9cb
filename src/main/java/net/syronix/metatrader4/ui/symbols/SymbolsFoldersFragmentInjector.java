/*
 * Static setters that store a Navigator and a FilterChannel into a SymbolsFoldersFragment's
 * package-level fields.
 */
package net.syronix.metatrader4.ui.symbols;

import net.syronix.channels.FilterChannel;

import unnamed.Navigator;

public final class SymbolsFoldersFragmentInjector {

  public static void injectNavigator(SymbolsFoldersFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Assigns the argument as it is, with no null check.
   */
  public static void injectFilterChannel(SymbolsFoldersFragment instance,
      FilterChannel filterChannel) {
    instance.filterChannel = filterChannel;
  }
}
