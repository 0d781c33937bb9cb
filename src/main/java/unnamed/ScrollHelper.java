/*
 * Scrolls a chat message list to a position in two steps. keepCentered first jumps the
 * RecyclerView to a point near the target, based on the range currently visible. A smooth scroll
 * to the exact position is then posted to the view's message queue. scaleFactor sets how far from
 * the target the jump lands, and SpeedSmoothScroller gets the duration to control speed.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.syronix.channels.paging.ChatMessagesRecyclerView;

public final class ScrollHelper {
    /**
     * Mutable multiplier applied to the visible item span in keepCentered; its value is shared by
     * every caller.
     */
    public static double scaleFactor = 2.0;

    private static void keepCentered(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
            // viewStart receives the last visible index and viewEnd the first, so their difference
            // is the visible span.
            int viewStart = lm.findLastVisibleItemPosition();
            int viewEnd = lm.findFirstVisibleItemPosition();

            // e.g. with items 10 to 20 visible and scaleFactor 2, the span is 10, the half size is
            // 20 and the center is 15.
            int viewHalfSize = (int) Math.round((viewStart - viewEnd) * scaleFactor);
            int viewCenter = (viewStart + viewEnd) / 2;

            // With items 10 to 20 visible, target 100 jumps to 80 before the smooth scroll. With
            // items 50 to 60 visible, target 5 fails this test and the next branch jumps to 25.
            int nxScrollTo = position - viewHalfSize;
            // check need scroll top
            if (nxScrollTo != position && viewCenter < nxScrollTo)
                recyclerView.scrollToPosition(nxScrollTo);
            else {
                nxScrollTo = position + viewHalfSize;
                // check need scroll bottom
                if (nxScrollTo != position && viewCenter > nxScrollTo) {
                    recyclerView.scrollToPosition(nxScrollTo);
                } else if (position - viewHalfSize == nxScrollTo && viewHalfSize == 0) {
                    nxScrollTo = position + 5;
                    if (nxScrollTo >= 0 && viewEnd > nxScrollTo)
                        recyclerView.scrollToPosition(nxScrollTo);
                }
            }
        }
    }

    public static void scrollToPosition(ChatMessagesRecyclerView recyclerView, int position) {
        // Uses 1 as the default duration.
        scrollToPositionSmooth(recyclerView, position, 1f);
    }

    public static void scrollToPositionSmooth(ChatMessagesRecyclerView recyclerView, int position, float duration) {
        if (recyclerView == null || position < 0)
            return;
        keepCentered(recyclerView, position);
        // Posted so the smooth scroll runs on a later pass of the view's message queue, after the
        // jump requested above.
        postScroll(recyclerView, position, duration);
    }

    private static void smoothScrollTo(final RecyclerView recyclerView, float duration, int position ) {
        RecyclerView.SmoothScroller scroller = new SpeedSmoothScroller(recyclerView.getContext(), LinearLayoutManager.VERTICAL, duration);
        scroller.setTargetPosition(position);
        recyclerView.getLayoutManager().startSmoothScroll(scroller);
    }

    private static void postScroll(final RecyclerView recyclerView, final int position, final float duration) {
        // Without a layout manager nothing is posted.
        if (recyclerView.getLayoutManager() == null) return;
        recyclerView.post(() -> smoothScrollTo(recyclerView, duration, position));
    }
}
