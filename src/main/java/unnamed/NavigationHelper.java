package unnamed;

import android.content.Context;

/** Tells the chat screens whether the device is online. */
public class NavigationHelper {
    private final NetworkHelper networkHelper;

    /**
     * The context is not kept; only the network helper is used.
     */
    public NavigationHelper(Context context, NetworkHelper networkHelper) {
        this.networkHelper = networkHelper;
    }

    /** True when a network connection is up. */
    public boolean isOnline() {
        return networkHelper.isConnected();
    }
}
