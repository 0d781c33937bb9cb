package net.syronix.metatrader4.ui.otp;

import unnamed.OTPViewModel;

public final class OTPPasswordInjector {
  /**
   * Injects the dependency into the given fragment.
   */
  public static void injectDependency(OTPPassword target, OTPViewModel viewModel) {
    // Plain field assignment, so viewModel is set only after injection has run.
    target.viewModel = viewModel;
  }
}
