package unnamed;

import net.syronix.metatrader4.ui.otp.OTPPassword;

/**
 * Injector that the fragment component implements for OTPPassword.
 */
public interface OTPPasswordComponent {
    /**
     * Hands its dependencies to the given instance; call it before they are used.
     */
    void injectOTPPassword(OTPPassword password);
}
