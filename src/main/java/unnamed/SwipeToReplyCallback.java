/*
 * Item touch callback that allows only a left swipe, on message rows only, and hands the swiped
 * row's adapter position to a listener.
 */
package unnamed;

import android.content.Context;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swiping a message to the left picks it as the reply target; the row springs back.
 */
public class SwipeToReplyCallback extends ItemTouchHelper.SimpleCallback {

    private final Consumer<Integer> listener;

    public SwipeToReplyCallback(Context context, Consumer<Integer> listener) {
        // No drag directions, so rows can't be moved; swiping is left only.
        super(0, ItemTouchHelper.LEFT);
        this.listener = listener;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Any other holder kind reports no swipe directions and can't be swiped.
        return viewHolder instanceof MessagesAdapter.MessageViewHolder ? super.getSwipeDirs(recyclerView, viewHolder) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getBindingAdapterPosition();
        // Rebinding the row redraws it in place, since after a swipe ItemTouchHelper leaves the
        // view moved off screen.
        viewHolder.getBindingAdapter().notifyItemChanged(position);
        listener.accept(position);
    }
}
