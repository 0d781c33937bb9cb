package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.syronix.metatrader4pro.R;

/**
 * The "back to newest" badge over the message list: shows how many unread messages lie below the
 * visible ones and remembers where a jump to a quoted message started.
 */
public class UnreadIndicator {

    private final TextView view;
    private int unreadCount;
    /**
     * -1 means there is no jump to return from.
     */
    private int returnPosition = -1;

    public UnreadIndicator(Context context, View root) {
        view = root.findViewById(R.id.unread_indicator);
    }

    public UnreadIndicator setOnClickListener(Runnable listener) {
        view.setOnClickListener(v -> listener.run());
        return this;
    }

    public View getView() {
        return view;
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int count) {
        unreadCount = count;
        // Zero or a negative count shows an empty badge rather than a number.
        view.setText(count > 0 ? String.valueOf(count) : "");
    }

    public int getReturnPosition() {
        return returnPosition;
    }

    public void setReturnPosition(int position) {
        returnPosition = position;
    }

    /** Back at the newest message there is nothing to return to. */
    public void onPositionChanged(int firstVisible) {
        // Position 0 is the newest message, so the list runs newest first.
        if (firstVisible == 0) {
            returnPosition = -1;
        }
    }

    /** Unread messages sit at positions below the count; seeing one of them lowers it. */
    public void updateCounter(int firstVisible) {
        if (firstVisible < unreadCount) {
            // Only ever lowers: with 5 unread and first visible 3 the count becomes 3; at first
            // visible 0 it clears.
            setUnreadCount(firstVisible);
        }
    }
}
