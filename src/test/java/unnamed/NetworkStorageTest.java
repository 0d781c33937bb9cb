/*
 * Robolectric tests for the HTTP helpers, the cookie and bitmap caches, settings storage and a
 * retry loop. Each test gets a fresh loopback HTTP server from startServer. Its handler logs every
 * request into requests as method, body, User-Agent, Cookie and X-Lang, and answers by path:
 * /cookies adds two cookies, /missing answers 404, /long sends 1025 bytes, and any other path
 * echoes the body after "got ". Several tests stop the server midway to force connection failures.
 * stopServer runs after each test and removes the system property that carries the server address.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.Bitmap;
import android.webkit.CookieManager;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.util.*;
import net.syronix.channels.Publisher;
import net.syronix.metatrader4.tools.Settings;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class NetworkStorageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled in arrival order, so tests read each request by its index.
     */
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = read(exchange.getRequestBody());
            com.sun.net.httpserver.Headers in = exchange.getRequestHeaders();
            requests.add(exchange.getRequestMethod() + " " + body + " | " + in.getFirst("User-Agent") + " | "
                    + in.getFirst("Cookie") + " | " + in.getFirst("X-Lang"));
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/cookies")) {
                exchange.getResponseHeaders().add("Set-Cookie", "a=1; Path=/");
                exchange.getResponseHeaders().add("Set-Cookie", "b=2");
            }
            // "ü" takes two bytes, the 1024th and 1025th of the long answer
            byte[] answer = (path.equals("/long") ? "a".repeat(1023) + "ü" : "got " + body).getBytes("UTF-8");
            // The length is sent up front, and /missing still carries a body along with its 404.
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("chat.server.url", base);
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("chat.server.url");
    }

    private static String read(InputStream in) throws IOException {
        // Bodies are UTF-8 on both sides, so ü survives the round trip.
        return new String(in.readAllBytes(), "UTF-8");
    }

    @Test
    public void httpRequesterPostsWithTheAppsAgentAndCookies() throws IOException {
        // The session cookie is stored for the server's address before the requester is built, so
        // the first post already carries it.
        CookieManager.getInstance().setCookie(base, "session=abc");
        HttpRequester requester = new HttpRequester(new UserAgentProvider(app), new CookieProvider(app));
        HttpURLConnection connection = requester.post(base + "/echo", "a=1&b=ü");
        assertEquals("got a=1&b=ü", read(connection.getInputStream()));
        String agent = HttpLoader.buildUserAgent(app);
        // The agent is the app's fixed prefix followed by the Android version; passing it as the
        // message shows the whole value if the check fails.
        assertTrue(agent, agent.startsWith("MetaTrader 4 Android Mobile/4.1440 (Android "));
        // No X-Lang header was sent, so the log shows null in that place.
        assertEquals("POST a=1&b=ü | " + agent + " | session=abc | null", requests.get(0));
        java.util.Map<String, String> headers = new java.util.HashMap<>();
        headers.put("X-Lang", "ü-de");
        // A header with a null name is left out of the request.
        headers.put(null, "dropped");
        requester.postWithHeaders(base + "/echo", null, headers).getResponseCode();
        // A null body goes out empty, and the non-ASCII ü in the header value reaches the server
        // as ?.
        assertEquals("POST  | " + agent + " | session=abc | ?-de", requests.get(1));

        List<String> events = new ArrayList<>();
        EventListener listener = (type, result, data) -> events.add(type + ":" + result + ":" + data);
        // The listener is subscribed only around the download and removed before the assertion.
        Publisher.subscribe(1020, listener);
        requester.downloadBitmap(42L, base + "/image.png");
        Publisher.unsubscribe(1020, listener);
        // The download produces two events in this order, and the second carries as its data the
        // id 42 given to downloadBitmap.
        assertEquals(Arrays.asList("0:1:null", "2:0:42"), events);
        server.stop(0);
        // With the server gone, post returns null instead of throwing.
        assertNull(requester.post(base + "/echo", "x"));
    }

    /**
     * Records each callback as a line in got, in call order, so tests can check both the payloads
     * and their sequence.
     */
    static final class Loader extends HttpLoader {
        final String url;
        final List<String> got = new ArrayList<>();
        /**
         * Raw header text handed to the loader; null unless a test sets it.
         */
        String headers;

        Loader(String url) {
            super(RuntimeEnvironment.getApplication());
            this.url = url;
        }

        protected String getUrl() { return url; }
        protected String getAdditionalHeaders() { return headers; }
        protected void onDataLoaded(String response) { got.add("data " + response); }
        protected void onHttpError(int code, String text) { got.add("error " + code + " " + text); }
        protected void onCookiesReceived(String cookies) { got.add("cookies " + cookies); }
    }

    @Test
    public void httpLoaderDeliversCookiesBodyAndErrors() {
        Loader ok = new Loader(base + "/cookies");
        assertTrue(ok.loadData());
        // The two Set-Cookie headers arrive joined into one string without their Path attribute,
        // and they come before the body.
        assertEquals(Arrays.asList("cookies a=1; b=2", "data got "), ok.got);
        Loader missing = new Loader(base + "/missing");
        assertTrue(missing.loadData());
        // A 404 still counts as loaded: loadData returns true, and only onHttpError fires, with
        // the code and the body text.
        assertEquals(Arrays.asList("error 404 got "), missing.got);
        Loader longAnswer = new Loader(base + "/long");
        longAnswer.headers = "X-Lang: de";
        assertTrue(longAnswer.loadData());
        // The two bytes of ü straddle the 1024-byte mark and still decode as one character.
        assertEquals(Arrays.asList("data " + "a".repeat(1023) + "ü"), longAnswer.got);
        // The header text "X-Lang: de" is sent as a real header, whose value the server logs as
        // de.
        assertTrue(requests.get(2), requests.get(2).endsWith(" | de"));
        // loadData returns false both for an empty address and for a stopped server.
        assertFalse(new Loader("").loadData());
        server.stop(0);
        assertFalse(new Loader(base + "/cookies").loadData());
    }

    @Test
    public void apiCommandPostsAndReportsFailures() {
        List<String> responses = new ArrayList<>();
        // A one-slot array lets the anonymous command see a path that the test changes between
        // calls.
        String[] path = {"/echo"};
        ApiCommand post = new ApiCommand() {
            public String buildUrl(CommandData data) { return base + path[0]; }
            public String getCommandName() { return "post"; }
            public String getMethod() { return METHOD_POST; }
            protected String getPostData() { return "q=1"; }
            // Logs the result code together with the body, or with null when no stream is handed
            // over.
            public void onResponseStream(InputStream stream, int result) {
                try {
                    responses.add(result + " " + (stream == null ? null : read(stream)));
                } catch (IOException e) {
                    responses.add(e.toString());
                }
            }
        };
        CommandData request = new CommandData();
        CookieJar jar = CookieJar.getInstance(null, app);
        assertTrue(post.execute(request, jar));
        path[0] = "/missing";
        // A 404 makes execute return false and sets request.result to -1, and the callback gets
        // 404 with no stream.
        assertFalse(post.execute(request, jar));
        assertEquals(-1, request.result);
        assertEquals(Arrays.asList("200 got q=1", "404 null"), responses);
        server.stop(0);
        // A refused connection also makes execute return false.
        assertFalse(post.execute(request, jar));
    }

    @Test
    public void gcmBinderStoresTheUidItWasGiven() {
        // Settings is initialized first, because the checks below read values back from it.
        Settings.initialize(app);
        GcmBinder binder = new GcmBinder(app, new AccountManager(app));
        assertNull(binder.getUrl()); // no terminal: no bind request
        // The value after uid= is stored in three places: the notify uid, the GCM.SyncUid.0 key
        // and the chat_account preferences.
        binder.onDataLoaded("uid=u-77");
        assertEquals("u-77", Settings.getNotifyUid());
        assertEquals(2000L, Settings.getLong("GCM.BindBackoff", 0));
        assertEquals("u-77", Settings.getString("GCM.SyncUid.0", null));
        assertEquals("u-77", app.getSharedPreferences("chat_account", 0).getString("notify_uid", null));
    }

    @Test
    public void bitmapCacheAndMemoryStore() {
        // Files go under the app's cache directory, which the supplier returns with a trailing
        // slash.
        BitmapCache cache = new BitmapCache(() -> app.getCacheDir() + "/");
        Bitmap icon = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        assertTrue(cache.storeBitmap("", new byte[] {1, 2}, icon));
        // With a null key, the entry is found by its bytes alone.
        assertSame(icon, cache.getBitmap(null, new byte[] {1, 2}, false).bitmap);
        CacheEntry placeholder = new CacheEntry();
        placeholder.key = "http://host/avatars/7.png";
        placeholder.bitmap = icon;
        placeholder.placeholder = true;
        cache.putEntry(placeholder);
        // A placeholder entry stays hidden unless the caller passes true to accept placeholders.
        assertNull(cache.getBitmap(placeholder.key, null, false));
        CacheEntry loaded = cache.getBitmap(placeholder.key, null, true);
        assertSame(icon, loaded.bitmap);
        // The entry handed back has its placeholder flag set to false.
        assertFalse(loaded.placeholder);

        MemoryStore store = new MemoryStore();
        Entry second = () -> 5L;
        store.putEntry(() -> 5L);
        // Both entries report id 5, so the second one replaces the first.
        store.putEntry(second);
        assertSame(second, store.getEntry(5L));
        store.removeEntry(5L);
        assertNull(store.getEntry(5L));
    }

    @Test
    public void retryHelperRetriesWhileThePolicyAsks() throws IOException {
        int[] calls = {0};
        // Returns null on the first two calls, and on the third returns the input plus the call
        // count, giving go3.
        ThrowingFunction<String, String, IOException> flaky = input -> ++calls[0] < 3 ? null : input + calls[0];
        // With five attempts allowed, calls 1 and 2 give null, so the result of call 3, go3, comes
        // back.
        assertEquals("go3", RetryHelper.retryWhile(5, "go", flaky, new RetryPolicy<>(new Serializer())));
        calls[0] = 0;
        // A limit of 2 stops after two null results and returns null.
        assertNull(RetryHelper.retryWhile(2, "go", flaky, new RetryPolicy<>(new Serializer())));
        assertEquals(2, calls[0]);
        calls[0] = 0;
        // A limit of 0 still makes one call.
        assertNull(RetryHelper.retryWhile(0, "go", flaky, new RetryPolicy<>(new Serializer())));
        assertEquals(1, calls[0]);
    }

}
