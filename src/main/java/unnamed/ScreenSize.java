package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenSize {
    /**
     * Get max screen dimension by current context
     * @param activity current context
     * @return max value between width and height
     */

    public static int getMaxScreenDimension(Context activity) {

        // Stays Integer.MAX_VALUE when there are no resources, so callers capping a size by it
        // apply no limit.
        int result = Integer.MAX_VALUE;
        Resources resources = activity.getResources();

        if (resources != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            // For example 1080x2340 gives 2340 whatever the orientation.
            result = width > height ? width : height;
        }

        return result;
    }
}
