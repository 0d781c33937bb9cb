/*
 * Lists the terminal's folder records for the symbols base in a ListView. A tapped folder or a
 * search query opens nav_symbols in host R.id.content with that folder or query. The list is
 * refilled on start and on each terminal update event received between onStart and onStop. Filter
 * queries are received only while the view exists.
 */
package net.syronix.metatrader4.ui.symbols;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.syronix.channels.FilterChannel;
import net.syronix.metatrader4.terminal.TerminalInstance;
import net.syronix.metatrader4.types.SymbolsGroupRecord;
import net.syronix.metatrader4pro.R;

import unnamed.Navigator;
import unnamed.TerminalListener;

/**
 * Screen of the symbol folders: lists the folders of the account in use; a tapped folder or a
 * search query opens the symbols screen.
 */
public class SymbolsFoldersFragment extends SymbolsFoldersFragmentBase implements AdapterView.OnItemClickListener {
    /**
     * Screens refresh event (UiEvents.update), sent when the terminal has loaded or restored bases
     */
    private static final short EVENT_UPDATE = 1000;

    Navigator navigator;
    FilterChannel filterChannel;

    /**
     * Kept in a final field so the listener added in onViewCreated is the same object removed in
     * onDestroyView; a fresh method reference would be a different object.
     */
    private final FilterChannel.Listener filterListener = this::navigateToFilter;
    /**
     * Ignores status, error and data; any update event just reloads the whole folder list.
     */
    private final TerminalListener updateListener = (status, error, data) -> showFolders();
    private FoldersAdapter foldersAdapter;

    private void navigateToFilter(String query) {
        final Bundle args = new Bundle();
        // The symbols screen gets the query under SELECTED_FILTER, while a tapped folder is passed
        // under SELECTED_FOLDER instead.
        args.putString("SELECTED_FILTER", query);
        navigator.navigate(R.id.content, R.id.nav_symbols, args);
    }

    /**
     * Lists the folders of the symbols base; empty while no account's base is loaded.
     */
    private void showFolders() {
        final TerminalInstance terminal = TerminalInstance.getInstance();
        final List<SymbolsGroupRecord> folders = new ArrayList<>();
        // With no adapter the view does not exist yet or was destroyed, and with no terminal there
        // is nothing to read, so the list is left as it is.
        if (foldersAdapter == null || terminal == null) {
            return;
        }
        // Cleared before the fetch, so if symbolsGetGroups returns false the screen shows an empty
        // list rather than stale folders.
        foldersAdapter.clear();
        if (terminal.symbolsGetGroups(folders)) {
            foldersAdapter.addAll(folders);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_symbols, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle args) {
        super.onViewCreated(view, args);
        filterChannel.addListener(filterListener);
        foldersAdapter = new FoldersAdapter(getActivity());
        ListView listView = view.findViewById(R.id.symbols_list);
        listView.setAdapter(foldersAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        filterChannel.removeListener(filterListener);
        // Dropping the adapter makes a late update event's showFolders return early instead of
        // touching a destroyed view.
        foldersAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        setTitle(R.string.add_symbol);
        setSubtitle(null);
        updateMenu();
        final TerminalInstance terminal = TerminalInstance.getInstance();
        if (terminal != null) {
            terminal.subscribe(EVENT_UPDATE, updateListener);
        }
        // Loads at once, so the list does not wait for the next update event when the bases are
        // already loaded.
        showFolders();
    }

    @Override
    public void onStop() {
        final TerminalInstance terminal = TerminalInstance.getInstance();
        if (terminal != null) {
            terminal.unsubscribe(EVENT_UPDATE, updateListener);
        }
        super.onStop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Bundle args = new Bundle();
        // The record is Parcelable, so it goes into the arguments whole; position indexes the
        // adapter's current list.
        args.putParcelable("SELECTED_FOLDER", foldersAdapter.getItem(position));
        navigator.navigate(R.id.content, R.id.nav_symbols, args);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return SymbolsFragment.handleFindItem(item, getActivity()) || super.onOptionsItemSelected(item);
    }

    @Override
    public void createMenu(Menu menu, MenuInflater inflater) {
        SymbolsFragment.addFindItem(menu);
    }

    private static class FoldersAdapter extends ArrayAdapter<SymbolsGroupRecord> {

        FoldersAdapter(Context context) {
            super(context, R.layout.record_symbol_group, R.id.group);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ArrayAdapter fills R.id.group with the item's toString, which SymbolsGroupRecord
            // does not override, so the name is written over it next.
            View view = super.getView(position, convertView, parent);
            ((TextView) view.findViewById(R.id.group)).setText(getItem(position).name);
            return view;
        }
    }
}
