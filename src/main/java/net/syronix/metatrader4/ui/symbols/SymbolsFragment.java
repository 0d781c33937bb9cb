/*
 * Lists symbols that the user can add to the terminal's selected set, filled either from one
 * folder or from a text search. onStart reads the SELECTED_FILTER and SELECTED_FOLDER arguments
 * and starts the matching AsyncTask. Each task shows progress in onPreExecute, queries
 * TerminalInstance in the background, then refills the one SearchResultsAdapter that onViewCreated
 * creates. Tapping a row adds that symbol to the selected set and removes the row. A filter
 * arriving on FilterChannel reopens this screen with the new query as its argument.
 */
package net.syronix.metatrader4.ui.symbols;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.syronix.channels.FilterChannel;
import net.syronix.metatrader4.terminal.TerminalInstance;
import net.syronix.metatrader4.terminal.TerminalSelected;
import net.syronix.metatrader4.terminal.TerminalSymbols;
import net.syronix.metatrader4.tools.Journal;
import net.syronix.metatrader4.tools.MQString;
import net.syronix.metatrader4.types.SymbolRecord;
import net.syronix.metatrader4.types.SymbolsGroupRecord;
import net.syronix.metatrader4pro.R;

import unnamed.Navigator;

public class SymbolsFragment extends SymbolsFragmentBase implements AdapterView.OnItemClickListener {

    /**
     * Filter listener
     */
    private final FilterChannel.Listener filterListener = this::navigateToFilter;

    /**
     * The symbols list async task
     */
    private FolderSymbolsTask folderTask;
    /**
     * Null when no search is running; while it is non-null, searchSymbols ignores new requests.
     */
    private SearchTask searchTask;

    /**
     * The list adapter
     */
    private SearchResultsAdapter searchAdapter;

    /**
     * Initializing
     */
    public SymbolsFragment() {
        // An AsyncTask runs only once, so this is a pending task whose status loadFolderSymbols
        // checks before reusing or replacing it.
        folderTask = new FolderSymbolsTask();
        searchTask = null;
    }

    /**
     * Navigator
     */
    Navigator navigator;

    /**
     * Filter channel
     */
    FilterChannel filterChannel;

    /**
     * Reopens the symbols destination in R.id.content with the query under SELECTED_FILTER, which
     * onStart reads to start a search.
     */
    private void navigateToFilter(String query) {
        final Bundle args = new Bundle();
        args.putString("SELECTED_FILTER", query);
        navigator.navigate(R.id.content, R.id.nav_symbols, args);
    }

    /**
     * Load a list of symbols in a background thread
     */
    private void loadFolderSymbols(SymbolsGroupRecord record) {
        // A PENDING task is executed as it is; a RUNNING or FINISHED task cannot be executed
        // again, so it is replaced.
        final AsyncTask.Status status = folderTask.getStatus();
        if (status == AsyncTask.Status.RUNNING) {
            // A cancelled AsyncTask does not get onPostExecute, so the old folder's results do not
            // overwrite the new request's list.
            folderTask.cancel(true);
            folderTask = new FolderSymbolsTask();
        } else if (status == AsyncTask.Status.FINISHED) {
            folderTask = new FolderSymbolsTask();
        }
        folderTask.execute(record);
    }

    /**
     * Class to populate a list of symbols in a background thread
     */
    private class FolderSymbolsTask extends android.os.AsyncTask<SymbolsGroupRecord, Void, List<SymbolRecord>> {

        /**
         * Saved in the background step so onPostExecute can show the folder name as the subtitle.
         */
        private SymbolsGroupRecord folderRecord;

        @Override
        protected List<SymbolRecord> doInBackground(SymbolsGroupRecord... folders) {
            List<SymbolRecord> records = new ArrayList<>();
            final TerminalSymbols terminalSymbols = TerminalInstance.getInstance();
            // Only the first folder passed to execute is used.
            this.folderRecord = folders[0];
            // A missing terminal or a failed lookup returns the empty list, so onPostExecute still
            // takes down the progress indicator.
            if (terminalSymbols == null || !terminalSymbols.symbolsGet(folderRecord.id, records, false)) {
                Journal.add("Symbols", "Symbols base returned error, while trying to get symbols list");
                return records;
            }
            return records;
        }

        @Override
        protected void onPostExecute(List<SymbolRecord> result) {
            if (result != null) {
                try {
                    // The adapter is shared with SearchTask, so it is cleared before the folder's
                    // symbols are added.
                    searchAdapter.clear();

                    for (SymbolRecord record : result) {
                        searchAdapter.add(record);
                    }
                    // Passing the filled adapter hides the progress indicator.
                    showListOrProgress(searchAdapter, folderRecord.name);
                } catch (WindowManager.BadTokenException ignored) {
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // A null adapter empties the list and shows the progress indicator until onPostExecute
            // runs.
            showListOrProgress(null, null);
        }
    }

    /**
     * Class to search symbols in a background thread
     */
    private class SearchTask extends android.os.AsyncTask<String, Void, List<SymbolRecord>> {

        private MQString searchQuery;

        @Override
        protected List<SymbolRecord> doInBackground(String... strings) {
            List<SymbolRecord> records = new ArrayList<>();
            final TerminalSymbols terminalSymbols = TerminalInstance.getInstance();
            // A fresh MQString for each search; onPostExecute releases it.
            searchQuery = new MQString();

            searchQuery.set(strings[0]);


            if (terminalSymbols == null || !terminalSymbols.symbolsGet(searchQuery, records, false)) {
                Journal.add("Selected", "Symbols base returned error, while trying to find symbols list");
                // an empty result, so the progress indicator goes
                return records;
            }
            return records;
        }

        @Override
        protected void onPreExecute() {
            showListOrProgress(null, null);
        }

        @Override
        protected void onPostExecute(List<SymbolRecord> result) {
            // getString needs an attached fragment, so results that arrive after detach are
            // dropped.
            if (result != null && isAdded()) {
                searchAdapter.clear();

                for (SymbolRecord record : result) {
                    searchAdapter.add(record);
                }
                showSearchResults(
                        searchAdapter,
                        getString(R.string.search_result_for) + " " + searchQuery.toString()
                );
            }
            // Runs whether or not the results were shown; clearing searchTask lets the next
            // searchSymbols call start.
            searchQuery.release();
            searchTask = null;
        }
    }

    /**
     * Displays the list (or progress)
     */
    private void showListOrProgress(ListAdapter adapter, String title) {
        // A task can finish after the view is gone; nothing is updated then.
        View root = getView();
        if (root == null) {
            return;
        }
        ListView listView = root.findViewById(R.id.symbols_list);
        View emptyMarkView = root.findViewById(R.id.empty_content_mark);
        View progress = root.findViewById(R.id.search_progress);

        if (emptyMarkView != null && emptyMarkView.isShown()) {
            emptyMarkView.setVisibility(View.INVISIBLE);
        }
        if (listView != null) {
            listView.setAdapter(adapter);
        }
        if (progress != null) {
            // A null adapter means loading: progress is shown. A real adapter hides it, even when
            // the adapter is empty.
            progress.setVisibility((adapter == null) ? View.VISIBLE : View.GONE);
        }
        setSubtitle(title);
    }

    /**
     * Displays search results
     */
    private void showSearchResults(ListAdapter adapter, String title) {
        // Same steps as showListOrProgress, except that progress is always hidden.
        final View root = getView();
        if (root == null) {
            return;
        }
        final ListView listView = root.findViewById(R.id.symbols_list);
        final View emptyMarkView = root.findViewById(R.id.empty_content_mark);
        final View progress = root.findViewById(R.id.search_progress);

        if (emptyMarkView != null && emptyMarkView.isShown()) {
            emptyMarkView.setVisibility(View.INVISIBLE);
        }
        if (listView != null) {
            listView.setAdapter(adapter);
        }
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        setSubtitle(title);
    }

    /**
     * Searches symbols (in a background thread)
     */
    public void searchSymbols(String filter) {
        // A request made while a search runs is ignored, not queued.
        if (searchTask != null) {
            return;
        }
        searchTask = new SearchTask();
        searchTask.execute(filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_symbols, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The find item is handled first; any other item goes to the superclass.
        return handleFindItem(item, getActivity()) || super.onOptionsItemSelected(item);
    }

    /** The search item of the symbols screens starts the activity's search; true when it is that item. */
    static boolean handleFindItem(MenuItem item, Activity activity) {
        final int id = item.getItemId();
        if (id == R.id.menu_symbols_find) {
            if (activity != null) {
                activity.startSearch(null, false, null, false);
            }
            // Reports the item as handled even when there is no activity to start the search.
            return true;
        }

        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        setTitle(R.string.add_symbol);
        updateMenu();
        SymbolsGroupRecord folder = null;
        String find = null;
        final Bundle args = getArguments();
        if (args != null) {
            folder = args.getParcelable("SELECTED_FOLDER");
            find = args.getString("SELECTED_FILTER");
        }
        // When both arguments are present, the filter wins and the folder is not loaded.
        if (find != null) {
            setSubtitle(getString(R.string.search_result_for) + " " + find);
            searchSymbols(find);
        } else if (folder != null) {
            loadFolderSymbols(folder);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same terminal object serves as both TerminalSymbols and TerminalSelected.
        TerminalSelected selected = TerminalInstance.getInstance();
        if (selected != null && searchAdapter != null) {
            SymbolRecord record = searchAdapter.getItem(position);
            if (record == null) return;
            // The row is removed only when the terminal accepts the symbol; when the last row
            // goes, the screen navigates back.
            if (selected.selectedAdd(record.id)) {
                searchAdapter.remove(record);
                if (searchAdapter.getCount() == 0) {
                    navigator.goBack(this);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle args) {
        super.onViewCreated(view, args);
        // Paired with removeListener in onDestroyView, so the listener lives only as long as the
        // view.
        filterChannel.addListener(filterListener);
        // A new adapter for each view; tasks read this field when they finish, so they fill the
        // current adapter.
        searchAdapter = new SearchResultsAdapter(getActivity());
        ListView listView = view.findViewById(R.id.symbols_list);
        if (listView != null) {
            listView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        filterChannel.removeListener(filterListener);
        super.onDestroyView();
    }

    @Override
    public void createMenu(Menu menu, MenuInflater inflater) {
        addFindItem(menu);
    }

    static void addFindItem(Menu menu) {
        // Group 0, order 1, with the find id that handleFindItem checks.
        MenuItem menuItem = menu.add(0, R.id.menu_symbols_find, 1, R.string.search_symbols);
        menuItem.setIcon(R.drawable.ic_menu_search);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    }

    private static class SearchResultsAdapter extends ArrayAdapter<SymbolRecord> {

        /**
         * Initializing
         */
        public SearchResultsAdapter(Context context) {
            // ArrayAdapter puts each record's toString() into symbol_name; getView adds the
            // description.
            super(context, R.layout.record_symbol, R.id.symbol_name);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Description text is set on every call, so a recycled row does not keep another
            // symbol's description.
            View view = super.getView(position, convertView, parent);
            if (view != null) {
                final SymbolRecord record = getItem(position);
                final TextView descriptionView = view.findViewById(R.id.symbol_description);
                if (record != null) {
                    descriptionView.setText(record.description);
                }
            }
            return view;
        }
    }
}
