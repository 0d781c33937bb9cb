package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller whose time per pixel is the default one times {@code duration}, and which
 * brings the target to the start of the list along its orientation.
 */
class SpeedSmoothScroller extends LinearSmoothScroller {
    private final int orientation;
    private final float duration;

    SpeedSmoothScroller(Context context, int orientation, float duration) {
        super(context);
        this.orientation = orientation;
        this.duration = duration;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Time per pixel scales with duration: 2 doubles the scroll time, 0.5 halves it.
        return super.calculateSpeedPerPixel(displayMetrics) * duration;
    }

    @Override
    protected int getVerticalSnapPreference() {
        // Only the list's own axis snaps to start; the cross axis keeps the default preference.
        return orientation == LinearLayoutManager.VERTICAL ? SNAP_TO_START : super.getVerticalSnapPreference();
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return orientation == LinearLayoutManager.HORIZONTAL ? SNAP_TO_START : super.getHorizontalSnapPreference();
    }
}
