package unnamed;

import android.content.Context;

/**
 * A named, versioned store of one context.
 */
public final class Store {
    final Context context;
    final String name;
    final int version;

    /**
     * Name and version are kept as given; nothing here checks them.
     */
    public Store(Context context, String name, int version) {
        this.context = context;
        this.name = name;
        this.version = version;
    }
}
