package net.syronix.channels.paging;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The chat's message list view. */
public class ChatMessagesRecyclerView extends RecyclerView {
    public ChatMessagesRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
