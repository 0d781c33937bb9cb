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
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.syronix.channels.Publisher;
import net.syronix.finteza.FintezaConnect;
import net.syronix.metatrader4.MT4Application;
import net.syronix.metatrader4.tools.Settings;

import unnamed.EventListener;
import unnamed.ServerNames;
import unnamed.TerminalListener;
import unnamed.TerminalPaths;

/** T1-T3: the terminal's lifecycle, URL parameters, campaign and country. */
@RunWith(RobolectricTestRunner.class)
public class TerminalInstanceTest {
    static final String SERVERS =
            "Alpha Markets Ltd|alpha.example|alpha|Alpha-Demo|443|0|127.0.0.1|1,2|tls\n"
            + "Alpha Markets Ltd|alpha.example|alpha|Alpha-Live|443|1|127.0.0.1|1|tls\n"
            + "Beta Trading Inc|beta.example|beta|Beta-Live|443|1|127.0.0.1||\n";
    static final String ACCOUNTS = "1001|Alpha-Demo|1\n1002|Beta-Live|0\n";
    static final String SYMBOLS = "Forex|EURUSD|Euro vs US Dollar|5\nForex|GBPUSD|Pound vs US Dollar|5\n"
            + "Metals|XAUUSD|Gold vs US Dollar|2\n";

    Context context;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        assertTrue(MT4Application.isNativeLoaded());
        write(bases() + "servers.dat", SERVERS);
        write(bases() + "accounts.dat", ACCOUNTS);
    }

    @After
    public void tearDown() {
        while (TerminalInstance.getInstance() != null)
            TerminalInstance.release(false);
    }

    String bases() {
        return TerminalPaths.getBasesDir(context).toString();
    }

    static void write(String path, String text) throws IOException {
        try (FileWriter out = new FileWriter(path)) {
            out.write(text);
        }
    }

    static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createAndReleaseCountReferencesAndShutDownAtOnceOrLater() throws IOException {
        TerminalInstance terminal = TerminalInstance.create(context, null);
        assertNotNull(terminal);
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
        write(TerminalPaths.getSymbolsBase("1001", 7).toString(), SYMBOLS);
        assertTrue(terminal.loadBaseFile("1001", 7));
        assertTrue(terminal.historyChartPeriod(240));
        TerminalInstance.release(true);
        assertEquals("|240\n", read(bases() + "chart.dat"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertSame(terminal, TerminalInstance.getInstance());
        // a create before the delay ends cancels the shutdown
        assertSame(terminal, TerminalInstance.create(context, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertSame(terminal, TerminalInstance.getInstance());
        TerminalInstance.release(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertNull(TerminalInstance.getInstance());
    }

    @Test
    public void restoreLoadsServersThenSelectsTheLastAccount() throws Exception {
        new unnamed.DeviceTokenProvider(context);
        Settings.setLong("Main.LastAccount", 1002);
        final CountDownLatch restored = new CountDownLatch(1);
        final List<String> calls = new ArrayList<>();
        TerminalInstance terminal = TerminalInstance.create(context, new TerminalInstance.RestoreCallback() {
            public void onNoAccount(TerminalInstance instance) { calls.add("none"); }
            public void onAccountNotFound(TerminalInstance instance, long login, String server) { calls.add("missing " + login); }
            public void onRestored(TerminalInstance instance) { calls.add("restored"); restored.countDown(); }
        });
        assertNotNull(terminal);
        assertTrue(restored.await(5, TimeUnit.SECONDS));
        for (int i = 0; i < 100 && terminal.currentLogin() == 0; i++)
            Thread.sleep(20);
        assertEquals(1002, terminal.currentLogin());
        assertEquals("Beta-Live", terminal.currentServer());
        assertEquals("[restored]", calls.toString());
        TerminalInstance.release(false);

        // URL parameters pending at create pick the account; an unknown login is reported
        TerminalInstance.applyUrlParams(new TerminalInstance.UrlParams(1005, null, "Beta-Live", null, null, null, null), false);
        final CountDownLatch reported = new CountDownLatch(1);
        calls.clear();
        TerminalInstance.create(context, new TerminalInstance.RestoreCallback() {
            public void onNoAccount(TerminalInstance instance) { calls.add("none"); }
            public void onAccountNotFound(TerminalInstance instance, long login, String server) {
                calls.add("missing " + login + " " + server); reported.countDown(); }
            public void onRestored(TerminalInstance instance) { calls.add("restored"); }
        });
        assertTrue(reported.await(5, TimeUnit.SECONDS));
        assertEquals("[restored, missing 1005 Beta-Live]", calls.toString());
    }

    @Test
    public void createFailsWithoutNativeLibraryOrServersBase() throws Exception {
        Field loaded = MT4Application.class.getDeclaredField("nativeLoaded");
        loaded.setAccessible(true);
        loaded.set(null, false);
        try {
            assertNull(TerminalInstance.create(context, null));
        } finally {
            loaded.set(null, true);
        }
        assertNull(TerminalInstance.getInstance());

        assertTrue(new File(bases() + "servers.dat").delete());
        assertNull(TerminalInstance.create(context, null));
        assertNull(TerminalInstance.getInstance());
        // the count was left at 0, so this release does nothing and the next create starts anew
        TerminalInstance.release(false);
        write(bases() + "servers.dat", SERVERS);
        assertNotNull(TerminalInstance.create(context, null));
    }

    @Test
    public void urlParamsLogInAddSymbolsAndSetTheChart() throws IOException {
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
        write(TerminalPaths.getSymbolsBase("1001", 7).toString(), SYMBOLS);
        assertTrue(terminal.loadBaseFile("1001", 7));
        assertFalse(TerminalInstance.applyUrlParams(params, false));
        assertTrue(TerminalInstance.applyUrlParams(params, true));
        assertEquals(1001, terminal.currentLogin());
        assertTrue(terminal.isConnected());
        // the account was not connected yet, so it logged in, nothing else was applied and the
        // params stay pending
        assertSame(params, TerminalInstance.getPendingParams());
        assertTrue(terminal.selectedAdd(0));

        // connected now: symbols go to Market Watch, the chart gets symbol and period
        assertTrue(terminal.handleUrlParams(params));
        assertNull(TerminalInstance.getPendingParams());
        assertFalse(terminal.selectedAdd(1));
        assertFalse(terminal.selectedAdd(2));
        terminal.historyChartSave();
        assertEquals("XAUUSD|60\n", read(bases() + "chart.dat"));

        // no saved password: the UI is asked for credentials
        assertFalse(terminal.handleUrlParams(new TerminalInstance.UrlParams(1002, null, "Beta-Live", null, null, null, null)));
        // a server without accounts
        assertFalse(terminal.handleUrlParams(new TerminalInstance.UrlParams(-1, null, "Alpha-Live", null, null, null, null)));
        // a login without a server
        assertFalse(terminal.handleUrlParams(new TerminalInstance.UrlParams(1002, "secret", null, null, null, null, null)));
        assertEquals("[1 0 1002 Beta-Live, -1 0 0 null]", events.toString());
        Publisher.unsubscribe(3, listener);
    }

    @Test
    public void urlParamsWithAnUnknownServerRequestIt() {
        final List<Object> events = new ArrayList<>();
        TerminalInstance terminal = TerminalInstance.create(context, null);
        terminal.subscribe((short) 51, new TerminalListener() {
            @Override
            public void onEvent(int status, int error, Object data) {
                events.add(((Publisher.AccountInfo) data).server);
            }
        });
        assertNull(terminal.getServerHash("Gamma-Demo"));
        assertTrue(terminal.handleUrlParams(new TerminalInstance.UrlParams(2001, "secret", "Gamma-Demo", null, null, null, null)));
        idle();
        assertEquals("[Gamma-Demo]", events.toString());
        assertTrue(ServerNames.getAll().contains("Gamma-Demo"));
        assertEquals(0, terminal.currentLogin());
    }

    @Test
    public void campaignKeepsTheFirstAttributionAndCountryStatusTheCountryName() {
        TerminalInstance.create(context, null);
        TerminalInstance.trackCampaignForServer("mail", "spring", "Beta");
        assertArrayEquals(new String[] {"spring", "mail", "Beta Trading Inc", "Beta-Live"}, FintezaConnect.getCampaignParams());
        TerminalInstance.trackCampaign("web", "summer");
        assertEquals("spring", Settings.getString("Preferential.UtmCampaign", null));
        TerminalInstance.trackCampaignParams("web", "summer", "Gamma", true);
        assertArrayEquals(new String[] {"summer", "web"}, FintezaConnect.getCampaignParams());
        assertEquals("web", Settings.getString("Preferential.UtmSource", null));

        assertEquals("none", TerminalInstance.getStatus("none"));
        TerminalInstance.storeCountryStatus("g");
        TerminalInstance.storeCountryStatus("zz-unknown");
        assertEquals("none", TerminalInstance.getStatus("none"));
        TerminalInstance.storeCountryStatus("deu");
        assertEquals("Germany", TerminalInstance.getStatus("none"));
    }
}
