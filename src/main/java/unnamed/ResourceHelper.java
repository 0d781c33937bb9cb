package unnamed;

import android.content.Context;

/**
 * Resource helper of the settings and chat messages screens.
 */
public class ResourceHelper {
    private final Context context;
    private final Serializer serializer;

    /**
     * Only stores its collaborators; no work happens at construction.
     */
    public ResourceHelper(Context context, Serializer serializer) {
        this.context = context;
        this.serializer = serializer;
    }
}
