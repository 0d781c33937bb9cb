package unnamed;

import android.content.Context;

/**
 * Network state helper.
 */
public class NetworkHelper {
    private final Context context;

    public NetworkHelper(Context context) {
        this.context = context;
    }
}
