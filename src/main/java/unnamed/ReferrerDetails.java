/*
 * Wraps the service's reply Bundle and reads the install_referrer string from it, which is null
 * when that key is absent.
 */
package unnamed;

import android.os.Bundle;

/**
 * The install referrer service's answer.
 */
public final class ReferrerDetails {
    private final Bundle details;

    ReferrerDetails(Bundle details) {
        this.details = details;
    }

    public String getInstallReferrer() {
        return details.getString("install_referrer");
    }
}
