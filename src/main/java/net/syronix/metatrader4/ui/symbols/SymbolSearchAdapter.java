/*
 * Backs an expandable list of symbol search results: groups of SymbolRecord children, with the
 * matched part of each row tinted. updateData swaps in the groups and remembers the query length.
 * getChildView then colours the stretch of either the name or the description that starts at the
 * record's matchStart and runs for that length. Group and child ids are plain positions.
 */
package net.syronix.metatrader4.ui.symbols;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.syronix.metatrader4.tools.ExceptionHandler;
import net.syronix.metatrader4.types.SymbolRecord;
import net.syronix.metatrader4pro.R;

import unnamed.SymbolSearchGroup;

public class SymbolSearchAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<SymbolSearchGroup> groups;
    /**
     * Length of the last query; 0 turns highlighting off for every row.
     */
    private int matchLength;
    private int highlightColor;

    /**
     * Initializing
     */
    SymbolSearchAdapter(Context context) {
        this.context = context;
        groups = new ArrayList<>();
        // Resolved once here and reused for each highlight span.
        highlightColor  = context.getResources().getColor(R.color.text_search_overlap_color);
    }

    /**
     * Example: text "USDEUR", start 3, length 3 colours characters 3 to 5, "EUR". If start +
     * length runs past the end of the text, setSpan throws; the error is reported with the text
     * and numbers, and the row keeps plain text.
     */
    private Spannable highlightMatch(String text, int start, int length) {
        Spannable spanText = Spannable.Factory.getInstance().newSpannable(text);
        try {
            ForegroundColorSpan color = new ForegroundColorSpan(highlightColor);
            spanText.setSpan(color, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            final String error = String.format(
                    Locale.getDefault(),
                    "Can't highlight matched substring: text=[%s], start=[%d], length=[%d]",
                    text,
                    start,
                    length
            );
            IllegalArgumentException exception = new IllegalArgumentException(error, e);
            ExceptionHandler.report(Thread.currentThread(), exception);
        }
        // Returned on both paths, so a failed highlight still shows the full text.
        return spanText;
    }

    public SymbolSearchGroup getGroupItem(int index) {
        return groups.get(index);
    }


    /**
     * Replace all data and set new states
     *
     * @param data new groups and symbols data
     * @param query string that was searched
     */
    public void updateData(List<SymbolSearchGroup> data, CharSequence query) {
        // Keeps the caller's list itself; a null list is replaced by an empty one, so the count
        // methods never see null.
        groups = data;

        if (groups == null) {
            groups = new ArrayList<>();
        }
        // Only the length is kept; each record carries its own match start.
        matchLength = (query == null ? 0 : query.length());
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return groups.get(groupPosition).symbols.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // Positions serve as ids, so the same id can name another symbol after new data.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a missing one is inflated.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.record_symbol, null);
        }
        SymbolRecord record = groups.get(groupPosition).symbols.get(childPosition);
        TextView symbolName = convertView.findViewById(R.id.symbol_name);
        TextView description = convertView.findViewById(R.id.symbol_description);
        // Plain text is set before any highlighting, so a recycled row drops the span from the
        // symbol it showed before.
        symbolName.setText(record.name);
        description.setText(record.description);


        // No query, so both lines stay plain.
        if (matchLength == 0) {
            return convertView;
        }
        // Only one of the two lines is tinted; a matchType other than these two leaves both plain.
        switch (record.matchType) {
            case BY_NAME:
                symbolName.setText(highlightMatch(record.name, record.matchStart, matchLength));
                break;
            case BY_DESCRIPTION:
                description.setText(highlightMatch(record.description, record.matchStart, matchLength));
                break;
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return groups.get(groupPosition).symbols.size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.record_symbol_group, null);
        }
        TextView group = convertView.findViewById(R.id.group);
        group.setText(groups.get(groupPosition).name);


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are positions, which a new search gives to other groups.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

}
