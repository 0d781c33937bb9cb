/*
 * Exercises a terminal's servers, symbols and trades bases against text files written into its
 * bases folder. setUp writes the servers and accounts text shared with TerminalInstanceTest before
 * it creates the terminal, so the new terminal reads both files. tearDown releases until
 * getInstance gives null, since each create adds a reference that needs its own release. Each test
 * drives the bases through the terminal's methods and checks both the returned flags and the files
 * on disk, including what survives a save, a release and a fresh create.
 */
package net.syronix.metatrader4.terminal;

import static net.syronix.metatrader4.terminal.TerminalInstanceTest.broker;
import static net.syronix.metatrader4.terminal.TerminalInstanceTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.syronix.metatrader4.network.BrokerInfo;
import net.syronix.metatrader4.tools.MQString;
import net.syronix.metatrader4.tools.Settings;
import net.syronix.metatrader4.types.ServerRecord;
import net.syronix.metatrader4.types.SymbolRecord;
import net.syronix.metatrader4.types.SymbolsGroupRecord;
import net.syronix.metatrader4.types.TradeRecord;
import net.syronix.metatrader4.types.TradeTransaction;

import unnamed.BrokerServerInfo;
import unnamed.TerminalPaths;

/** TerminalInstance's servers, symbols and trades bases. */
@RunWith(RobolectricTestRunner.class)
public class TerminalBasesTest {
    Context context;
    TerminalInstance terminal;
    /**
     * File names are appended to this path directly, so it has to end with a separator for the
     * files to land inside the folder.
     */
    String bases;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        bases = TerminalPaths.getBasesDir(context).toString();
        write(bases + "servers.dat", TerminalInstanceTest.SERVERS);
        write(bases + "accounts.dat", TerminalInstanceTest.ACCOUNTS);
        // Created only after both files exist, so its start loads them; the second argument is
        // passed as null.
        terminal = TerminalInstance.create(context, null);
    }

    @After
    public void tearDown() {
        // A test that created the terminal twice leaves two references, so a single release would
        // not clear it.
        while (TerminalInstance.getInstance() != null)
            TerminalInstance.release(false);
    }

    /**
     * Names are kept in list order, so the assertions check order as well as contents.
     */
    static List<String> names(List<ServerRecord> servers) {
        List<String> names = new ArrayList<>();
        for (ServerRecord server : servers)
            names.add(server.server);
        return names;
    }

    MQString string(String value) {
        MQString string = new MQString();
        string.set(value);
        return string;
    }

    /**
     * Every trade uses the fixed price 1.25, so only the symbol and the volume decide whether it
     * is accepted; volume 0 is the refused case below.
     */
    TradeTransaction buy(String symbol, int volume) {
        TradeTransaction transaction = new TradeTransaction();
        transaction.symbol = symbol;
        transaction.volume = volume;
        transaction.price = 1.25;
        return transaction;
    }

    @Test
    public void serversFilterAddUpdateHashSaveAndStop() throws IOException {
        List<ServerRecord> found = new ArrayList<>();
        // Matching ignores case: "alpha" finds both Alpha servers in base order. The filtered list
        // can still be read afterwards by count and by index.
        assertTrue(terminal.filterServers("alpha", found, false));
        assertEquals(Arrays.asList("Alpha-Demo", "Alpha-Live"), names(found));
        assertEquals(2, terminal.filteredCount());
        assertEquals("Alpha-Live", terminal.filteredAt(1).server);
        found.clear();
        // The underscore and trailing mark in the filter still match the hyphenated server name.
        assertTrue(terminal.filterServers("beta_live!", found, false));
        assertEquals(Collections.singletonList("Beta-Live"), names(found));
        found.clear();
        // the alternative search looks at the company too
        assertTrue(terminal.filterServers("Trading", found, false));
        assertTrue(found.isEmpty());
        // Only with the flag true does "Trading" match, through the company column of the third
        // server line.
        assertTrue(terminal.filterServers("Trading", found, true));
        assertEquals(Collections.singletonList("Beta-Live"), names(found));
        found.clear();
        // A null filter matches every server, which is three here.
        assertTrue(terminal.filterServers(null, found, false));
        assertEquals(3, found.size());
        // Plus signs and underscores become spaces; the list form maps each name the same way and
        // returns null for null.
        assertEquals("Demo Server 1", TerminalServers.normalizeName("Demo+Server_1"));
        assertEquals(Arrays.asList("a b", "c"), TerminalServers.normalizeNames(Arrays.asList("a+b", "c")));
        assertNull(TerminalServers.normalizeNames(null));
        // A partial name in any case finds its server; a name absent from the base gives null.
        assertEquals("Beta-Live", terminal.serversFind("beta").server);
        assertNull(terminal.serversFind("Gamma"));

        BrokerServerInfo delta = new BrokerServerInfo("Delta-Demo", 443, 2, Arrays.asList("127.0.0.1", "127.0.0.2"),
                Arrays.asList(1, 3), Collections.singletonList("tls"));
        BrokerInfo broker = new BrokerInfo("Delta Ltd", "delta.example", "d1", Collections.singletonList(delta));
        // The server has no hash until its broker is added.
        assertNull(terminal.getServerHash("Delta-Demo"));
        // Adding the same broker again, adding null or adding a broker with no servers all return
        // false.
        assertTrue(terminal.addBrokerServer(broker));
        assertFalse(terminal.addBrokerServer(broker));
        assertFalse(terminal.addBrokerServer(null));
        assertFalse(terminal.addBrokerServer(new BrokerInfo("Empty", null, null, new ArrayList<BrokerServerInfo>())));
        // Updating an existing server replaces its company, as the later lookup shows, while a
        // server not in the base returns false.
        assertTrue(terminal.updateServerInfo("Delta Group", "delta.example", "d2", delta));
        assertFalse(terminal.updateServerInfo("Gamma", null, null, new BrokerServerInfo("Gamma-Demo", 443, 0,
                new ArrayList<String>(), null, null)));
        assertEquals("Delta Group", terminal.serversFind("Delta").company);

        // The base is saved before it is stopped, so loadServers reads back the added server;
        // between the stop and the load the filter fails.
        terminal.saveState();
        terminal.stopServers(context);
        assertFalse(terminal.filterServers("alpha", found, false));
        assertTrue(terminal.loadServers(context));
        assertTrue(terminal.filterServers("delta", found, false));
    }

    @Test
    public void symbolsBaseGroupsSearchInfoAndDelete() throws IOException {
        // No symbols file exists yet for login 1001 and broker 7, so the load fails; it succeeds
        // once the file is written.
        assertFalse(terminal.loadBaseFile("1001", 7));
        String symbols = TerminalPaths.getSymbolsBase("1001", 7).toString();
        write(symbols, TerminalInstanceTest.SYMBOLS);
        assertTrue(terminal.loadBaseFile("1001", 7));

        List<SymbolsGroupRecord> groups = new ArrayList<>();
        assertTrue(terminal.symbolsGetGroups(groups));
        // The three symbol lines give two groups in file order, with Metals second.
        assertEquals(2, groups.size());
        assertEquals("Metals", groups.get(1).name);
        List<SymbolRecord> list = new ArrayList<>();
        assertTrue(terminal.symbolsGet(groups.get(0).id, list, false));
        assertEquals("GBPUSD", list.get(1).name);
        // No group has id 5, so the lookup returns false.
        assertFalse(terminal.symbolsGet(5, list, false));

        list.clear();
        // "usd" matches all three names; the third match, XAUUSD, is marked as found by name.
        assertTrue(terminal.symbolsGet(string("usd"), list, false));
        assertEquals(3, list.size());
        assertEquals(SymbolRecord.MatchType.BY_NAME, list.get(2).matchType);
        list.clear();
        // "gold" appears in no name but does appear in XAUUSD's description, so that match is
        // marked as found by description.
        assertTrue(terminal.symbolsGet(string("gold"), list, false));
        assertEquals("XAUUSD", list.get(0).name);
        assertEquals(SymbolRecord.MatchType.BY_DESCRIPTION, list.get(0).matchType);

        // Lookup works by a name in any case or by index; an unknown name, or index 3 past the
        // three symbols, gives null.
        assertEquals(2, terminal.symbolsInfo(string("xauusd")).digits);
        assertEquals("Euro vs US Dollar", terminal.symbolsInfo(0).description);
        assertNull(terminal.symbolsInfo(string("BTCUSD")));
        assertNull(terminal.symbolsInfo(3));

        // the open account's bases stay, another account's are deleted
        assertTrue(terminal.selectAccount(1001));
        // The refusal returns false and leaves the file on disk.
        assertFalse(terminal.deleteBase("1001", 7));
        assertTrue(new File(symbols).exists());
        assertTrue(terminal.selectAccount(1002));
        assertTrue(terminal.deleteBase("1001", 7));
        assertFalse(new File(symbols).exists());
    }

    @Test
    public void tradesBaseSavedOnStateAndShutdownAndCountsDeals() throws IOException {
        write(TerminalPaths.getSymbolsBase("1001", 7).toString(), TerminalInstanceTest.SYMBOLS);
        String trades = TerminalPaths.getTradesBase("1001", 7).toString();
        assertTrue(terminal.loadBaseFile("1001", 7));
        // The counter is read before trading, so the check holds whatever value earlier tests left
        // in the settings.
        long deals = Settings.getLong("Trade.SuccessCounter", 0);
        // Only this trade counts: BTCUSD is not in the symbols base and volume 0 is refused, so
        // the counter rises by exactly one.
        assertTrue(terminal.tradeTransaction(buy("EURUSD", 10)));
        assertFalse(terminal.tradeTransaction(buy("BTCUSD", 10)));
        assertFalse(terminal.tradeTransaction(buy("GBPUSD", 0)));
        assertEquals(deals + 1, Settings.getLong("Trade.SuccessCounter", 0));
        // A trade alone does not write the trades file; the file appears only once saveState runs.
        assertFalse(new File(trades).exists());
        terminal.saveState();
        assertTrue(new File(trades).exists());

        // This trade is never saved explicitly, yet after a new create and load both trades come
        // back, so release(false) writes it.
        assertTrue(terminal.tradeTransaction(buy("XAUUSD", 5)));
        TerminalInstance.release(false);

        terminal = TerminalInstance.create(context, null);
        // Loading the same account again reads the trades base back, with XAUUSD last in trade
        // order; deleting the base then removes the trades file.
        assertTrue(terminal.loadBaseFile("1001", 7));
        List<TradeRecord> list = new ArrayList<>();
        assertTrue(terminal.tradeGet(list));
        assertEquals(2, list.size());
        assertEquals("XAUUSD", list.get(1).symbol);
        assertTrue(terminal.deleteBase("1001", 7));
        assertFalse(new File(trades).exists());
    }

    /**
     * Params carry a password and only a login and a server; the other four fields are null.
     */
    TerminalInstance.UrlParams login(long login, String server) {
        return new TerminalInstance.UrlParams(login, "secret", server, null, null, null, null);
    }

    @Test
    public void switchingAccountsSavesAndClosesTheBasesOfTheAccountInUse() throws IOException {
        // The broker id comes from the server's hash, so these paths match the ones the terminal
        // derives for Alpha-Demo.
        long alpha = broker(terminal, "Alpha-Demo");
        write(TerminalPaths.getSymbolsBase("1001", alpha).toString(), TerminalInstanceTest.SYMBOLS);
        String trades = TerminalPaths.getTradesBase("1001", alpha).toString();
        // Logging into 1001 loads the symbols file written just above, which is what lets the
        // trade go through.
        assertTrue(terminal.handleUrlParams(login(1001, "Alpha-Demo")));
        assertTrue(terminal.tradeTransaction(buy("EURUSD", 10)));

        // an account without bases shows no folders and has no trades base to trade in
        assertTrue(terminal.handleUrlParams(login(1002, "Beta-Live")));
        List<SymbolsGroupRecord> groups = new ArrayList<>();
        // With no symbols base the call returns false and adds nothing to the list.
        assertFalse(terminal.symbolsGetGroups(groups));
        assertTrue(groups.isEmpty());
        assertFalse(terminal.tradeTransaction(buy("EURUSD", 10)));

        // back: the trade made before the switch was saved with its account's trades base
        assertTrue(terminal.handleUrlParams(login(1001, "Alpha-Demo")));
        List<TradeRecord> list = new ArrayList<>();
        assertTrue(terminal.tradeGet(list));
        assertEquals(1, list.size());
        assertEquals("EURUSD", list.get(0).symbol);

        // the bases of an account no longer in use, once deleted, are not written back
        assertTrue(terminal.handleUrlParams(login(1002, "Beta-Live")));
        // Deleting the bases of an account that is not in use succeeds. The trades file is still
        // absent after saveState and release, so the closed base is not written back.
        assertTrue(terminal.deleteBase("1001", alpha));
        terminal.saveState();
        TerminalInstance.release(false);
        assertFalse(new File(trades).exists());
    }
}
