package net.syronix.metatrader4.ui.otp;

import unnamed.Navigator;

public final class OTPPasswordInjector {
  /**
   * Injects the dependency into the given fragment.
   */
  public static void injectNavigator(OTPPassword target, Navigator navigator) {
    // Plain field assignment, so navigator is set only after injection has run.
    target.navigator = navigator;
  }
}
