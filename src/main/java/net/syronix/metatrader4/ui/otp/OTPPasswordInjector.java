package net.syronix.metatrader4.ui.otp;

import unnamed.Navigator;

public final class OTPPasswordInjector {
  /**
   * Injects the dependency into the given fragment.
   */
  public static void injectDependency(OTPPassword target, Navigator viewModel) {
    // Plain field assignment, so viewModel is set only after injection has run.
    target.viewModel = viewModel;
  }
}
