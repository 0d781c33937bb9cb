package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells the chat screens whether the device is online. */
public class NavigationHelper {
    private final Context context;

    public NavigationHelper(Context context) {
        this.context = context;
    }

    /** True when a network connection is up. */
    public boolean a() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
