package unnamed;

import android.content.Context;

/**
 * Chart task of the chat fragments.
 */
public class ChartTask {
    private final Context context;
    private final Utils utils;

    /**
     * Keeps the context and utilities it is built with.
     */
    public ChartTask(Context context, Utils utils) {
        this.context = context;
        this.utils = utils;
    }
}
