package unnamed;

import android.content.Context;

/**
 * Device store of the terminal login and account screens.
 */
public class DeviceStore {
    /**
     * The context this store was made with.
     */
    private final Context context;

    public DeviceStore(Context context) {
        this.context = context;
    }
}
