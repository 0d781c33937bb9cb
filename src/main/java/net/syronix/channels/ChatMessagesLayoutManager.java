package net.syronix.channels;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout manager for the chat list: laid out reversed so position 0 is the newest message at the
 * bottom.
 */
public class ChatMessagesLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public ChatMessagesLayoutManager(Context context) {
        super(context);
        F2(false);
        E2(true);
    }

    public int getFirstVisiblePosition() {
        return b2();
    }

    public boolean isPositionVisible(int position) {
        int first = c2();
        int last = X1();
        // In the reversed layout visible positions run from c2() down to X1(), so the range test
        // is inverted.
        return position <= first && position >= last;
    }

    public boolean isLastVisibleAtOrAfter(int position) {
        int last = e2();
        return last >= position;
    }

    @Override
    public boolean m() {
        // Vertical scrolling is allowed only while scrollEnabled is set.
        return scrollEnabled && super.m();
    }
}
