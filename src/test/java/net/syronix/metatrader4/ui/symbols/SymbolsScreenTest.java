/*
 * Tests the symbols screens of MainActivity against files written before the activity starts: a
 * server list, two accounts, and a symbols base for account 1001, which is saved as the last
 * account. `setUp` polls the terminal until it has loaded the symbol groups. The tests then tap
 * folders and symbols, send search intents and switch accounts, reading the list adapters after
 * `shown` idles the main looper. The last test calls SymbolSearchAdapter directly with search
 * groups built from terminal lookups. `tearDown` releases the terminal so each test starts a new
 * one.
 */
package net.syronix.metatrader4.ui.symbols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import net.syronix.metatrader4.terminal.TerminalInstance;
import net.syronix.metatrader4.tools.MQString;
import net.syronix.metatrader4.types.SymbolRecord;
import net.syronix.metatrader4.types.SymbolsGroupRecord;
import net.syronix.metatrader4.ui.MainActivity;
import net.syronix.metatrader4pro.R;

import unnamed.SymbolSearchGroup;
import unnamed.TerminalPaths;

/** The symbols screen on MainActivity over symbols put in the terminal's base. */
@RunWith(RobolectricTestRunner.class)
public class SymbolsScreenTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    TerminalInstance terminal;
    List<SymbolsGroupRecord> groups = new ArrayList<>();

    /**
     * Writes text to the file at the built path, replacing its contents; try-with-resources closes
     * the writer even if the write fails.
     */
    static void write(StringBuilder path, String text) throws IOException {
        try (FileWriter out = new FileWriter(path.toString())) {
            out.write(text);
        }
    }

    @Before
    public void setUp() throws IOException, InterruptedException {
        // AsyncTask work runs inline on the calling thread, so loading done through AsyncTask
        // finishes without a separate executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // What an earlier run of the app left: a server, its account as the last one and the account's
        // symbols base in the folder of the server's hash.
        String bases = TerminalPaths.getBasesDir(RuntimeEnvironment.getApplication()).toString();
        // Pipe-separated records; the server name Alpha-Demo is what both accounts and the URL
        // parameters below refer to.
        write(new StringBuilder(bases).append("servers.dat"), "Alpha Ltd|alpha.example|alpha|Alpha-Demo|443|0|127.0.0.1|1|tls\n");
        write(new StringBuilder(bases).append("accounts.dat"), "1001|Alpha-Demo|1\n1002|Alpha-Demo|1\n");
        // mkdirs returns false if the folder already exists, so the assert also fails when an
        // earlier test left it behind.
        File account = new File(bases, "f419b5f19f4b07f5/1001");
        assertTrue(account.mkdirs());
        // Five symbols in two groups, Forex with three and Metals with two, listed in this order.
        write(new StringBuilder(account.getPath()).append("/symbols.dat"), "Forex|EURUSD|Euro vs US Dollar|5\n"
                + "Forex|GBPUSD|Pound vs US Dollar|5\nForex|USDJPY|US Dollar vs Yen|3\n"
                + "Metals|XAUUSD|Gold vs US Dollar|2\nMetals|XAGUSD|Silver vs US Dollar|3\n");
        // commit writes synchronously, so the activity started next reads 1001 as the last
        // account.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putLong("Main.LastAccount", 1001).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        terminal = TerminalInstance.getInstance();
        // Polls up to 250 times with 20 ms sleeps, about 5 s, until symbolsGetGroups fills the
        // list; the assert then needs exactly the two groups from symbols.dat.
        for (int i = 0; i < 250 && !terminal.symbolsGetGroups(groups); i++)
            Thread.sleep(20);
        assertEquals(2, groups.size());
    }

    @After
    public void tearDown() {
        while (TerminalInstance.getInstance() != null)
            TerminalInstance.release(false);
    }

    Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Builds one "name description" string per adapter row, such as "XAUUSD Gold vs US Dollar"; a
     * missing adapter yields an empty list.
     */
    static List<String> rows(SymbolsFragment fragment) {
        ListView list = fragment.getView().findViewById(R.id.symbols_list);
        List<String> rows = new ArrayList<>();
        // getView is called with no recycled view, so each row is inflated fresh from the
        // adapter's current data.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.symbol_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.symbol_description)).getText());
        }
        return rows;
    }

    String subtitle() {
        return String.valueOf(activity.getSupportActionBar().getSubtitle());
    }

    FragmentManager screens() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content).getChildFragmentManager();
    }

    SymbolsFragment tapFolder(int position) {
        ListView folders = ((SymbolsFoldersFragment) shown()).getView().findViewById(R.id.symbols_list);
        // A click is simulated by position alone, with no row view, which is enough for the folder
        // list's item handler.
        folders.performItemClick(null, position, 0);
        return (SymbolsFragment) shown();
    }

    @Test
    public void firstScreenListsFoldersAndTappedFolderListsItsSymbols() {
        ListView folders = ((SymbolsFoldersFragment) shown()).getView().findViewById(R.id.symbols_list);
        assertEquals("Add symbol", String.valueOf(activity.getSupportActionBar().getTitle()));
        assertEquals(2, folders.getAdapter().getCount());
        // Folders keep their file order, so position 1 is Metals.
        assertEquals("Metals", ((TextView) folders.getAdapter().getView(1, null, folders)).getText().toString());

        SymbolsFragment fragment = tapFolder(1);
        assertEquals("Metals", subtitle());
        assertEquals(Arrays.asList("XAUUSD Gold vs US Dollar", "XAGUSD Silver vs US Dollar"), rows(fragment));

        ListView list = fragment.getView().findViewById(R.id.symbols_list);
        // Tapping a symbol removes it from the list, leaving only the other metal.
        list.performItemClick(null, 0, 0);
        assertEquals(Arrays.asList("XAGUSD Silver vs US Dollar"), rows(fragment));
        // Already in Market Watch: a second add is refused.
        assertFalse(terminal.selectedAdd(3));
        list.performItemClick(null, 0, 0);
        assertFalse(terminal.selectedAdd(4));
        // The emptied list closes the screen.
        shown();
        // Removing the last symbol pops the screen once the looper is idled.
        assertFalse(fragment.isAdded());
    }

    @Test
    public void switchToAnAccountWithoutBasesEmptiesTheFolders() {
        ListView folders = ((SymbolsFoldersFragment) shown()).getView().findViewById(R.id.symbols_list);
        // Account 1002 has no symbols folder, so switching to it clears the folders; the same
        // ListView is read again, so its adapter must update in place.
        assertTrue(terminal.handleUrlParams(new TerminalInstance.UrlParams(1002, "secret", "Alpha-Demo", null, null, null, null)));
        shown();
        assertEquals(0, folders.getAdapter().getCount());
    }

    SymbolsFragment search(String query) {
        // newIntent sends ACTION_SEARCH to the running activity, as a search from the action bar
        // would.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
        return (SymbolsFragment) shown();
    }

    @Test
    public void eachSearchOpensExactlyOneResultsScreen() {
        tapFolder(0);
        int count = screens().getBackStackEntryCount();
        SymbolsFragment found = search("jpy");
        // Each search adds exactly one back stack entry, and a second search stacks another screen
        // instead of replacing the first.
        assertEquals(count + 1, screens().getBackStackEntryCount());
        assertEquals("Search results for jpy", subtitle());
        // The lower-case query "jpy" matches USDJPY, so matching ignores case.
        assertEquals(Arrays.asList("USDJPY US Dollar vs Yen"), rows(found));

        SymbolsFragment none = search("zzz");
        assertEquals(count + 2, screens().getBackStackEntryCount());
        assertEquals("Search results for zzz", subtitle());
        assertEquals(new ArrayList<String>(), rows(none));

        // The find menu item must exist and be handled while the search results are shown.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_symbols_find));
    }

    @Test
    public void searchAdapterGroupsAndHighlightsMatches() {
        List<SymbolRecord> found = new ArrayList<>();
        MQString query = new MQString();
        query.set("gold");
        // Each MQString is released after its lookup, and a new one is made for the next query.
        assertTrue(terminal.symbolsGet(query, found, false));
        query.release();
        query = new MQString();
        query.set("usd");
        List<SymbolRecord> byName = new ArrayList<>();
        assertTrue(terminal.symbolsGet(query, byName, false));
        query.release();
        SymbolSearchGroup metals = new SymbolSearchGroup();
        metals.name = "Metals";
        metals.symbols = found;
        SymbolSearchGroup forex = new SymbolSearchGroup();
        forex.name = "Forex";
        // Only the first "usd" match is kept, which the assertions below expect to be EURUSD.
        forex.symbols = byName.subList(0, 1);

        SymbolSearchAdapter adapter = new SymbolSearchAdapter(activity);
        adapter.updateData(Arrays.asList(metals, forex), "gold");
        assertEquals(2, adapter.getGroupCount());
        assertEquals("Forex", ((TextView) adapter.getGroupView(1, false, null, null)).getText().toString());
        View child = adapter.getChildView(0, 0, true, null, null);
        Spanned description = (Spanned) ((TextView) child.findViewById(R.id.symbol_description)).getText();
        // In "Gold vs US Dollar" the query "gold" covers characters 0 to 4, so the colour span
        // runs from 0 to 4.
        ForegroundColorSpan span = description.getSpans(0, description.length(), ForegroundColorSpan.class)[0];
        assertEquals(0, description.getSpanStart(span));
        assertEquals(4, description.getSpanEnd(span));

        adapter.updateData(Arrays.asList(metals, forex), "usd");
        Spanned name = (Spanned) ((TextView) adapter.getChildView(1, 0, true, null, null)
                .findViewById(R.id.symbol_name)).getText();
        span = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        assertEquals("EURUSD", name.toString());
        // In "EURUSD" the query "usd" starts at index 3 and ends at 6.
        assertEquals(3, name.getSpanStart(span));
        assertEquals(6, name.getSpanEnd(span));

        // Null data gives no groups.
        adapter.updateData(null, null);
        assertEquals(0, adapter.getGroupCount());
    }
}
