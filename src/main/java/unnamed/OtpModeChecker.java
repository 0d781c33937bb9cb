package unnamed;

import android.os.Bundle;

/**
 * Reads from a screen's arguments whether the OTP code is being changed rather than checked.
 */
public class OtpModeChecker {
    private static final String CHANGE_MODE = "OTPSecurity.ChangeMode";

    private final Bundle args;

    public OtpModeChecker(Bundle args) {
        this.args = args;
    }

    public boolean isChangeMode() {
        // No arguments, or no value under the key, both mean check mode.
        return args != null && args.getBoolean(CHANGE_MODE, false);
    }
}
