package unnamed;

import net.syronix.metatrader4.ui.otp.OTPFragment;

/**
 * Injector that the fragment component implements for OTPFragment.
 */
public interface OTPFragmentComponent {
    /**
     * Hands its dependencies to the given fragment; call it before they are used.
     */
    void injectOTPFragment(OTPFragment fragment);
}
