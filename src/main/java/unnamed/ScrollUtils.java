/*
 * Scrolls a RecyclerView to a position smoothly, first jumping near the target when it is far from
 * the first visible item, so that a long smooth scroll is avoided.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List scrolling.
 */
public final class ScrollUtils {

    /** Farther than this, the list jumps close to the target before scrolling smoothly. */
    private static final int SMOOTH_RANGE = 10;

    private ScrollUtils() {
    }

    public static void scrollToPosition(RecyclerView list, int position) {
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        if (manager != null && manager.getChildCount() > 0) {
            int current = list.getChildAdapterPosition(manager.getChildAt(0));
            if (Math.abs(current - position) > SMOOTH_RANGE) {
                // For example, going from first visible item 5 to position 50 gives a gap of 45,
                // which is over 10, so the list jumps to 40 and then scrolls smoothly over the
                // last 10.
                list.scrollToPosition(position > current ? position - SMOOTH_RANGE : position + SMOOTH_RANGE);
            }
        }
        list.smoothScrollToPosition(position);
    }
}
