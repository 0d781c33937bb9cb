/*
 * Answers whether the device has a connected active network by asking the given context's
 * connectivity service on each call.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state helper.
 */
public class NetworkHelper {
    private final Context context;

    public NetworkHelper(Context context) {
        this.context = context;
    }

    /** True when a network connection is up. */
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline, so the
        // method returns false rather than throwing.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
