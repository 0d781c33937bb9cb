package unnamed;

import android.content.res.Resources;

/** Converts density-independent pixels to pixels of the current display. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static float dpToPx(float dp) {
        // The result is not rounded. For example, at density 2.0, 8 dp gives 16.0 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
