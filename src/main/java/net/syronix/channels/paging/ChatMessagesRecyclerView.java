package net.syronix.channels.paging;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat's message list.
 */
public class ChatMessagesRecyclerView extends RecyclerView {

    public ChatMessagesRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the list may follow new messages: not while the user is dragging it. */
    public boolean canFollowNewMessages() {
        // Both idle and settling count as allowed; only an active finger drag stops the list from
        // following.
        return getScrollState() != SCROLL_STATE_DRAGGING;
    }
}
