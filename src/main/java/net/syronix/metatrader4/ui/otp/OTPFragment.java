package net.syronix.metatrader4.ui.otp;

import unnamed.Navigator;

/**
 * Screen opened once the OTP code is checked (nav_otp).
 */
public class OTPFragment extends HiltFragmentBase {
    /**
     * Package-private so code in this package can set it; it stays null until then.
     */
    Navigator navigator;
}
