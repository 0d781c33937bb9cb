/*
 * Tests a singleton terminal's reference-counted create and release, an app start that restores an
 * account, URL parameters that log in and set the chart, and the campaign and country settings.
 * setUp checks that the native engine reports loaded, then writes a servers base with three
 * servers and an accounts base with two accounts. tearDown releases until no instance remains and
 * clears pending URL params, so each test starts without a terminal. The text constants and the
 * write and broker helpers are also used by the bases tests in this package.
 */
package net.syronix.metatrader4.terminal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import net.syronix.channels.Publisher;
import net.syronix.finteza.FintezaConnect;
import net.syronix.metatrader4.MT4Application;
import net.syronix.metatrader4.network.BrokerInfo;
import net.syronix.metatrader4.tools.Settings;
import net.syronix.metatrader4.types.SymbolsGroupRecord;
import net.syronix.metatrader4.types.TradeRecord;
import net.syronix.metatrader4.ui.MainActivity;

import unnamed.BrokerServerInfo;
import unnamed.EventListener;
import unnamed.ServerNames;
import unnamed.TerminalListener;
import unnamed.TerminalPaths;

/** TerminalInstance: the terminal's lifecycle, URL parameters, campaign and country. */
@RunWith(RobolectricTestRunner.class)
public class TerminalInstanceTest {
    /**
     * Each line holds pipe-separated columns: company, domain, a short id, server name, port, a
     * number, addresses and two lists. The third server leaves the last two columns empty.
     */
    static final String SERVERS =
            "Alpha Markets Ltd|alpha.example|alpha|Alpha-Demo|443|0|127.0.0.1|1,2|tls\n"
            + "Alpha Markets Ltd|alpha.example|alpha|Alpha-Live|443|1|127.0.0.1|1|tls\n"
            + "Beta Trading Inc|beta.example|beta|Beta-Live|443|1|127.0.0.1||\n";
    /**
     * One line per account, giving login, server name and a flag.
     */
    static final String ACCOUNTS = "1001|Alpha-Demo|1\n1002|Beta-Live|0\n";
    /**
     * Columns are group, symbol, description and digits, as the lookups in the bases tests
     * confirm, for example 2 digits for XAUUSD.
     */
    static final String SYMBOLS = "Forex|EURUSD|Euro vs US Dollar|5\nForex|GBPUSD|Pound vs US Dollar|5\n"
            + "Metals|XAUUSD|Gold vs US Dollar|2\n";

    Context context;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // The tests need the engine loaded; one test clears the flag through reflection and
        // restores it afterwards.
        assertTrue(MT4Application.isNativeLoaded());
        write(bases() + "servers.dat", SERVERS);
        write(bases() + "accounts.dat", ACCOUNTS);
    }

    @After
    public void tearDown() {
        while (TerminalInstance.getInstance() != null)
            TerminalInstance.release(false);
        // Pending params left by a test would otherwise steer the next app start.
        TerminalInstance.applyUrlParams(null, false);
    }

    String bases() {
        return TerminalPaths.getBasesDir(context).toString();
    }

    /**
     * Replaces any existing file with the given text.
     */
    static void write(String path, String text) throws IOException {
        try (FileWriter out = new FileWriter(path)) {
            out.write(text);
        }
    }

    static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
    }

    /**
     * Runs the main looper's due tasks, where posted events and toasts are delivered.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createAndReleaseCountReferencesAndShutDownAtOnceOrLater() throws IOException {
        TerminalInstance terminal = TerminalInstance.create(context, null);
        assertNotNull(terminal);
        // A second create returns the same instance and adds a reference, so the first release
        // keeps it alive and the second clears it along with the native app context.
        assertSame(terminal, TerminalInstance.create(context, null));
        TerminalInstance.release(false);
        assertSame(terminal, TerminalInstance.getInstance());
        TerminalInstance.release(false);
        assertNull(TerminalInstance.getInstance());
        assertNull(TerminalNative._sAppContext);
        // an unmatched release does nothing
        TerminalInstance.release(false);

        // kept alive: the chart is saved now, the terminal shuts down three minutes later
        terminal = TerminalInstance.create(context, null);
        // release(true) saves the chart at once, and an empty symbol with period 240 gives
        // "|240\n". Two minutes later the instance is still there.
        assertTrue(terminal.historyChartPeriod(240));
        TerminalInstance.release(true);
        assertEquals("|240\n", read(bases() + "chart.dat"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertSame(terminal, TerminalInstance.getInstance());
        // a create before the delay ends cancels the shutdown
        assertSame(terminal, TerminalInstance.create(context, null));
        // Six minutes in all have passed since the release, but the create cancelled that
        // shutdown; the next release(true) followed by four minutes does end it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertSame(terminal, TerminalInstance.getInstance());
        TerminalInstance.release(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertNull(TerminalInstance.getInstance());
    }

    /**
     * Polls up to 250 times, 20 ms apart, for about 5 seconds in all, idling the main looper each
     * round so work posted from other threads runs. It fails if the condition is still false at
     * the end.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The first 8 bytes of the server's hash, read big-endian, form the broker id used in base
     * paths. A server with no hash makes wrap fail.
     */
    static long broker(TerminalInstance terminal, String server) {
        return ByteBuffer.wrap(terminal.getServerHash(server)).getLong();
    }

    /**
     * Resets recorded toasts so the latest toast belongs to this start, then runs the activity
     * through create, start, resume and visible.
     */
    ActivityController<MainActivity> start() {
        ShadowToast.reset();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void appStartRestoresTheLastAccountWithItsBasesOrTellsTheUser() throws Exception {
        ActivityController<MainActivity> app = start();
        // With no last account, the start tells the user and leaves login 0.
        waitFor(() -> "No account yet: add a trading account to sign in".equals(ShadowToast.getTextOfLatestToast()));
        TerminalInstance terminal = TerminalInstance.getInstance();
        assertEquals(0, terminal.currentLogin());
        // The path is computed while a terminal is alive, because the broker id needs the server
        // hash.
        String symbols = TerminalPaths.getSymbolsBase("1002", broker(terminal, "Beta-Live")).toString();
        app.destroy();

        // the last account of an earlier run, with its symbols base
        write(symbols, SYMBOLS);
        // With 1002's symbols base on disk and set as the last account, the next start selects
        // 1002 on Beta-Live and loads its groups and trades.
        Settings.setLong("Main.LastAccount", 1002);
        app = start();
        TerminalInstance restored = TerminalInstance.getInstance();
        waitFor(() -> restored.currentLogin() == 1002);
        assertEquals("Beta-Live", restored.currentServer());
        List<SymbolsGroupRecord> groups = new ArrayList<>();
        assertTrue(restored.symbolsGetGroups(groups));
        assertEquals("Metals", groups.get(1).name);
        assertTrue(restored.tradeGet(new ArrayList<TradeRecord>()));
        // The restored account's base is in use, so the delete is refused and the file stays.
        assertFalse(restored.deleteBase("1002", broker(restored, "Beta-Live")));
        assertTrue(new File(symbols).exists());
        app.destroy();

        // a URL naming only a server picks that server's account over the last one
        TerminalInstance.applyUrlParams(new TerminalInstance.UrlParams(-1, null, "Alpha-Demo", null, null, null, null), false);
        app = start();
        TerminalInstance byServer = TerminalInstance.getInstance();
        waitFor(() -> byServer.currentLogin() == 1001);
        app.destroy();

        // an unknown login is told to the user
        TerminalInstance.applyUrlParams(new TerminalInstance.UrlParams(1005, null, "Beta-Live", null, null, null, null), false);
        app = start();
        waitFor(() -> "Account 1005 on Beta-Live is not known to the terminal".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, TerminalInstance.getInstance().currentLogin());
        app.destroy();
    }

    @Test
    public void createFailsWithoutNativeLibraryAndStartsAnEmptyServersBase() throws Exception {
        // The private static flag is set false through reflection so that create returns null and
        // registers nothing; finally restores it for later tests.
        Field loaded = MT4Application.class.getDeclaredField("nativeLoaded");
        loaded.setAccessible(true);
        loaded.set(null, false);
        try {
            assertNull(TerminalInstance.create(context, null));
        } finally {
            loaded.set(null, true);
        }
        assertNull(TerminalInstance.getInstance());

        // a fresh install has no servers base yet: it starts empty, and a broker server added
        // by the user is saved with it on shutdown
        assertTrue(new File(bases() + "servers.dat").delete());
        ActivityController<MainActivity> app = start();
        TerminalInstance terminal = TerminalInstance.getInstance();
        // A null filter with a null list returns true once the servers base is loaded, which makes
        // it a readiness check.
        waitFor(() -> terminal.filterServers(null, null, false));
        assertNull(terminal.serversFind("Alpha"));
        BrokerServerInfo delta = new BrokerServerInfo("Delta-Demo", 443, 2, Collections.singletonList("127.0.0.1"),
                Collections.singletonList(1), Collections.singletonList("tls"));
        assertTrue(terminal.addBrokerServer(new BrokerInfo("Delta Ltd", "delta.example", "d1",
                Collections.singletonList(delta))));
        // Destroying the app shuts the terminal down and saves the servers base, so the restarted
        // app finds Delta with its company.
        app.destroy();
        start();
        TerminalInstance restarted = TerminalInstance.getInstance();
        waitFor(() -> restarted.serversFind("Delta") != null);
        assertEquals("Delta Ltd", restarted.serversFind("Delta").company);
    }

    @Test
    public void urlParamsLogInAddSymbolsAndSetTheChart() throws IOException {
        // Each event is recorded as "type result login server".
        final List<String> events = new ArrayList<>();
        EventListener listener = new EventListener() {
            @Override
            public void onEvent(int type, int result, Object data) {
                Publisher.AccountInfo info = (Publisher.AccountInfo) data;
                events.add(type + " " + result + " " + info.login + " " + info.server);
            }
        };
        Publisher.subscribe(3, listener);
        TerminalInstance.UrlParams params = new TerminalInstance.UrlParams(1001, null, "Alpha-Demo", "chart", "XAUUSD", "H1", "EURUSD,GBPUSD");
        // no terminal yet: the params wait
        assertFalse(TerminalInstance.applyUrlParams(params, true));
        assertSame(params, TerminalInstance.getPendingParams());

        TerminalInstance terminal = TerminalInstance.create(context, null);
        terminal.networkSetAvailable(true);
        write(TerminalPaths.getSymbolsBase("1001", broker(terminal, "Alpha-Demo")).toString(), SYMBOLS);
        // With the flag false the call returns false; with true the terminal handles the params,
        // logging into 1001 and connecting.
        assertFalse(TerminalInstance.applyUrlParams(params, false));
        assertTrue(TerminalInstance.applyUrlParams(params, true));
        assertEquals(1001, terminal.currentLogin());
        assertTrue(terminal.isConnected());
        // the account was not connected yet, so it logged in, nothing else was applied and the
        // params stay pending
        assertSame(params, TerminalInstance.getPendingParams());
        // Index 0 can still be added here, but after the params are handled indexes 1 and 2 return
        // false.
        assertTrue(terminal.selectedAdd(0));

        // connected now: symbols go to Market Watch, the chart gets symbol and period
        assertTrue(terminal.handleUrlParams(params));
        assertNull(TerminalInstance.getPendingParams());
        assertFalse(terminal.selectedAdd(1));
        assertFalse(terminal.selectedAdd(2));
        terminal.historyChartSave();
        // The chart keeps the params' symbol, and H1 is saved as 60 minutes.
        assertEquals("XAUUSD|60\n", read(bases() + "chart.dat"));

        // no saved password: the UI is asked for credentials
        assertFalse(terminal.handleUrlParams(new TerminalInstance.UrlParams(1002, null, "Beta-Live", null, null, null, null)));
        // a server without accounts
        assertFalse(terminal.handleUrlParams(new TerminalInstance.UrlParams(-1, null, "Alpha-Live", null, null, null, null)));
        // a login without a server
        assertFalse(terminal.handleUrlParams(new TerminalInstance.UrlParams(1002, "secret", null, null, null, null, null)));
        // Of the three refused calls above, two publish events: type 1 for 1002 on Beta-Live, and
        // type -1 with login 0 and no server.
        assertEquals("[1 0 1002 Beta-Live, -1 0 0 null]", events.toString());
        Publisher.unsubscribe(3, listener);
    }

    @Test
    public void urlParamsWithAnUnknownServerRequestIt() {
        final List<Object> events = new ArrayList<>();
        TerminalInstance terminal = TerminalInstance.create(context, null);
        // Listener 51 receives the server name carried in the event's account info.
        terminal.subscribe((short) 51, new TerminalListener() {
            @Override
            public void onEvent(int status, int error, Object data) {
                events.add(((Publisher.AccountInfo) data).server);
            }
        });
        assertNull(terminal.getServerHash("Gamma-Demo"));
        // A server missing from the base still returns true: its name is published on event 51
        // after the looper idles and added to the known names, but no account is logged in.
        assertTrue(terminal.handleUrlParams(new TerminalInstance.UrlParams(2001, "secret", "Gamma-Demo", null, null, null, null)));
        idle();
        assertEquals("[Gamma-Demo]", events.toString());
        assertTrue(ServerNames.getAll().contains("Gamma-Demo"));
        assertEquals(0, terminal.currentLogin());
    }

    @Test
    public void campaignKeepsTheFirstAttributionAndCountryStatusTheCountryName() {
        TerminalInstance.create(context, null);
        // "Beta" resolves to the full company and server name. The stored params are campaign,
        // source, company and server.
        TerminalInstance.trackCampaignForServer("mail", "spring", "Beta");
        assertArrayEquals(new String[] {"spring", "mail", "Beta Trading Inc", "Beta-Live"}, FintezaConnect.getCampaignParams());
        TerminalInstance.trackCampaign("web", "summer");
        // A later trackCampaign keeps the first stored campaign.
        assertEquals("spring", Settings.getString("Preferential.UtmCampaign", null));
        // With the flag true the params are replaced. An unknown or empty server leaves just
        // campaign and source, and the source is stored in the settings.
        TerminalInstance.trackCampaignParams("web", "summer", "Gamma", true);
        assertArrayEquals(new String[] {"summer", "web"}, FintezaConnect.getCampaignParams());
        TerminalInstance.trackCampaignParams("web", "autumn", "", true);
        assertArrayEquals(new String[] {"autumn", "web"}, FintezaConnect.getCampaignParams());
        assertEquals("web", Settings.getString("Preferential.UtmSource", null));

        // The default is returned until a known country code is stored: "g" and "zz-unknown"
        // change nothing, while "deu" gives Germany.
        assertEquals("none", TerminalInstance.getStatus("none"));
        TerminalInstance.storeCountryStatus("g");
        TerminalInstance.storeCountryStatus("zz-unknown");
        assertEquals("none", TerminalInstance.getStatus("none"));
        TerminalInstance.storeCountryStatus("deu");
        assertEquals("Germany", TerminalInstance.getStatus("none"));
    }
}
