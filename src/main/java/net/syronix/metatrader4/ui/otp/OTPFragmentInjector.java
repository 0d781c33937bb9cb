package net.syronix.metatrader4.ui.otp;

import unnamed.OTPViewModel;

public final class OTPFragmentInjector {
  /**
   * Injects the dependency into the given fragment.
   */
  public static void injectDependency(OTPFragment target, OTPViewModel viewModel) {
    // Plain field assignment, so viewModel is set only after injection has run.
    target.viewModel = viewModel;
  }
}
