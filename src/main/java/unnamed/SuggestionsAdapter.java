/*
 * Shows each suggested name as one plain text row and reports the tapped suggestion to a listener.
 * New lists are diffed by name alone, the only field a result has.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The name suggestions shown over the input.
 */
public class SuggestionsAdapter extends ListAdapter<SearchResult, SuggestionsAdapter.Holder> {

    /**
     * Both checks compare names, so two results with the same name count as the same, unchanged
     * row; names must not be null here.
     */
    private static final DiffUtil.ItemCallback<SearchResult> DIFF = new DiffUtil.ItemCallback<SearchResult>() {
        @Override
        public boolean areItemsTheSame(SearchResult a, SearchResult b) {
            return a.name.equals(b.name);
        }

        @Override
        public boolean areContentsTheSame(SearchResult a, SearchResult b) {
            return a.name.equals(b.name);
        }
    };

    private Consumer<SearchResult> listener;

    public SuggestionsAdapter() {
        super(DIFF);
    }

    /**
     * Returns this for chaining; it must be set before a row can be tapped, since the click
     * handler calls it without a null check.
     */
    public SuggestionsAdapter setOnItemClickListener(Consumer<SearchResult> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SearchResult result = getItem(position);
        holder.text.setText(result.name);
        // The lambda captures the result bound now, so a recycled row reports the item it last
        // showed.
        holder.text.setOnClickListener(v -> listener.accept(result));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
