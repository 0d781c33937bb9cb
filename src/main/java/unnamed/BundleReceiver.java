package unnamed;

import android.os.Bundle;
import android.os.IInterface;

/**
 * Receives one Bundle across a binder.
 */
public interface BundleReceiver extends IInterface {
    /**
     * Receives the Bundle that the other side of the binder sends.
     */
    void onBundleReceived(Bundle bundle);
}
