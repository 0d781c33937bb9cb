/*
 * Base list adapter that leaves row layout, view holders, binding and item identity to subclasses.
 * A new list is compared through a diff callback that forwards both of its checks to the
 * subclass's areItemsTheSame and areContentsTheSame, so every subclass supplies both.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose rows are inflated from {@link #getItemLayoutId} and bound by
 * {@link #bindViewHolder}; a new list is diffed with {@link #areItemsTheSame} and
 * {@link #areContentsTheSame}.
 */
public abstract class SelectableAdapter<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {
    protected SelectableAdapter() {
        this(new ItemDiff<>());
    }

    /**
     * The callback must exist before super(diff), yet it calls this adapter's methods, so its
     * back-reference is set only after super returns; no list can be submitted before the
     * constructor ends, so the callback never runs without it.
     */
    private SelectableAdapter(ItemDiff<T> diff) {
        super(diff);
        diff.adapter = this;
    }

    protected abstract int getItemLayoutId(int type);

    protected abstract boolean areItemsTheSame(T oldItem, T newItem);

    protected abstract boolean areContentsTheSame(T oldItem, T newItem);

    protected abstract void bindViewHolder(VH holder, T item);

    protected abstract VH createViewHolder(View view, int type);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // attachToRoot false lets RecyclerView attach the row itself, while parent still supplies
        // the row's layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(type), parent, false);
        return createViewHolder(view, type);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindViewHolder(holder, getItem(position));
    }

    private static final class ItemDiff<T> extends DiffUtil.ItemCallback<T> {
        private SelectableAdapter<T, ?> adapter;

        @Override
        public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
            return adapter.areItemsTheSame(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
            return adapter.areContentsTheSame(oldItem, newItem);
        }
    }
}
