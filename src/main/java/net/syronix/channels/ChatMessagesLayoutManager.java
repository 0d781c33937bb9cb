/*
 * Lays out chat messages bottom-up: reverse layout puts adapter position 0 at the bottom. It adds
 * visibility checks used by the fragment to decide whether to scroll or animate, and gates
 * vertical scrolling on a flag.
 */
package net.syronix.channels;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ChatMessagesLayoutManager extends LinearLayoutManager {

    /**
     * Starts true; when false, canScrollVertically reports false regardless of the base class.
     */
    private boolean scrollEnabled = true;

    public ChatMessagesLayoutManager(Context context) {
        super(context);
        setStackFromEnd(false);
        setReverseLayout(true);
    }

    public int getFirstVisiblePosition() {
        return findFirstVisibleItemPosition();
    }

    /**
     * Only fully visible rows count, so a partly cut row is treated as not visible.
     */
    public boolean isPositionVisible(int position) {
        int last = findLastCompletelyVisibleItemPosition();
        int first = findFirstCompletelyVisibleItemPosition();
        // The find methods give adapter positions, first <= last, also in the reversed layout.
        return position <= last && position >= first;
    }

    /**
     * Partly visible rows count here, e.g. a last visible position of 12 makes any position up to
     * 12 true.
     */
    public boolean isLastVisibleAtOrAfter(int position) {
        int last = findLastVisibleItemPosition();
        return last >= position;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
