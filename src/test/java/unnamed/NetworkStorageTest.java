package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.CookieManager;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import net.syronix.channels.Publisher;
import net.syronix.metatrader4.tools.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkStorageTest {
    private HttpServer server;
    private String base;
    private final List<String> requests = new ArrayList<>();

    /** A server on this machine: /echo answers with what it got, /cookies sets two cookies, others are 404. */
    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = read(exchange.getRequestBody());
            requests.add(exchange.getRequestMethod() + " " + body + " | " + exchange.getRequestHeaders().getFirst("User-Agent")
                    + " | " + exchange.getRequestHeaders().getFirst("Cookie") + " | " + exchange.getRequestHeaders().getFirst("X-Lang"));
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/cookies")) {
                exchange.getResponseHeaders().add("Set-Cookie", "a=1; Path=/");
                exchange.getResponseHeaders().add("Set-Cookie", "b=2");
                exchange.getResponseHeaders().add("Set-Cookie", "c=3; HttpOnly");
            }
            byte[] answer = ("got " + body).getBytes(StandardCharsets.UTF_8);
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
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void httpRequesterPostsWithTheAppsAgentAndCookies() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        CookieManager.getInstance().setCookie(base, "session=abc");
        HttpRequester requester = new HttpRequester(new UserAgentProvider(app), new CookieProvider(app));

        HttpURLConnection connection = requester.post(base + "/echo", "a=1&b=ü");
        assertEquals(200, connection.getResponseCode());
        assertEquals("got a=1&b=ü", read(connection.getInputStream()));
        connection.disconnect();
        String agent = HttpLoader.buildUserAgent(app);
        assertTrue(agent, agent.startsWith("MetaTrader 4 Android Mobile/4.1440 (Android "));
        assertEquals("POST a=1&b=ü | " + agent + " | session=abc | null", requests.get(0));

        Map<String, String> headers = new HashMap<>();
        headers.put("X-Lang", "ü-de");
        headers.put(null, "dropped");
        requester.postWithHeaders(base + "/echo", null, headers).getResponseCode();
        assertEquals("POST  | " + agent + " | session=abc | ?-de", requests.get(1));

        // A download is announced with its id; a failed one returns null and announces nothing.
        List<String> events = new ArrayList<>();
        EventListener listener = (type, result, data) -> events.add(type + ":" + result + ":" + data);
        Publisher.subscribe(1020, listener);
        try {
            requester.downloadBitmap(42L, base + "/image.png");
            server.stop(0);
            assertNull(requester.downloadBitmap(43L, base + "/image.png"));
        } finally {
            Publisher.unsubscribe(1020, listener);
        }
        assertEquals(Arrays.asList("0:1:null", "2:0:42"), events);
        assertNull(requester.post(base + "/echo", "x"));
    }

    static final class Loader extends HttpLoader {
        final String url;
        final List<String> got = new ArrayList<>();

        Loader(String url) {
            super(RuntimeEnvironment.getApplication());
            this.url = url;
        }

        @Override
        protected void onDataLoaded(String response) {
            got.add("data " + response);
        }

        @Override
        protected String getUrl() {
            return url;
        }

        @Override
        protected void onHttpError(int responseCode, String responseText) {
            got.add("error " + responseCode + " " + responseText);
        }

        @Override
        protected void onCookiesReceived(String cookies) {
            got.add("cookies " + cookies);
        }
    }

    @Test
    public void httpLoaderDeliversCookiesBodyAndErrors() {
        Loader ok = new Loader(base + "/cookies");
        assertTrue(ok.loadData());
        assertEquals(Arrays.asList("cookies a=1; c=3", "data got "), ok.got);
        assertTrue(requests.get(0).startsWith("GET  | MetaTrader 4 Android"));

        Loader missing = new Loader(base + "/missing");
        assertTrue(missing.loadData());
        assertEquals(Arrays.asList("error 404 got "), missing.got);

        assertFalse(new Loader("").loadData());
        server.stop(0);
        assertFalse(new Loader(base + "/cookies").loadData());
    }

    @Test
    public void apiCommandPostsAndReportsFailures() {
        List<String> responses = new ArrayList<>();
        CommandData request = new CommandData();
        String[] path = {"/echo"};
        ApiCommand post = new ApiCommand() {
            @Override
            public String buildUrl(CommandData data) {
                return base + path[0];
            }

            @Override
            public String getCommandName() {
                return "post";
            }

            @Override
            public String getMethod() {
                return METHOD_POST;
            }

            @Override
            protected String getPostData() {
                return "q=1";
            }

            @Override
            public void onResponseStream(InputStream stream, int result) {
                try {
                    responses.add(result + " " + (stream == null ? null : read(stream)));
                } catch (IOException e) {
                    fail(e.toString());
                }
            }
        };
        CookieJar jar = CookieJar.getInstance(null, RuntimeEnvironment.getApplication());
        assertTrue(post.execute(request, jar));
        assertTrue(requests.get(0).startsWith("POST q=1 | MetaTrader 4 Android"));
        path[0] = "/missing";
        assertFalse(post.execute(request, jar));
        assertEquals(-1, request.result);
        assertEquals(Arrays.asList("200 got q=1", "404 null"), responses);
        server.stop(0);
        assertFalse(post.execute(request, jar));
    }

    @Test
    public void gcmBinderStoresTheUidItWasGiven() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.initialize(app);
        AccountManager account = new AccountManager(app);
        GcmBinder binder = new GcmBinder(app, account);
        assertNull(binder.getUrl()); // no terminal: no bind request

        binder.onDataLoaded("unexpected");
        assertNull(Settings.getNotifyUid());
        binder.onDataLoaded("uid=u-77");
        assertEquals("u-77", Settings.getString("GCM.UID", null));
        assertEquals(2000L, Settings.getLong("GCM.BindBackoff", 0));
        assertEquals("u-77", Settings.getString("GCM.SyncUid.0", null));
        assertEquals("u-77", app.getSharedPreferences("chat_account", 0).getString("notify_uid", null));
    }

    @Test
    public void bitmapCacheFindsEntriesByKeyOrBytes() {
        BitmapCache cache = new BitmapCache(() -> RuntimeEnvironment.getApplication().getCacheDir() + "/");
        Bitmap icon = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        byte[] bytes = {1, 2, 3};
        assertTrue(cache.storeBitmap("", bytes, icon));
        assertSame(icon, cache.getBitmap(null, new byte[] {1, 2, 3}, false).bitmap);
        assertNull(cache.getBitmap("http://host/none.png", new byte[] {9}, false));

        // A placeholder only lends its bitmap when the disk has nothing better.
        CacheEntry placeholder = new CacheEntry();
        placeholder.key = "http://host/avatars/7.png";
        placeholder.bitmap = icon;
        placeholder.placeholder = true;
        cache.putEntry(placeholder);
        assertNull(cache.getBitmap(placeholder.key, null, false));
        CacheEntry loaded = cache.getBitmap(placeholder.key, null, true);
        assertSame(icon, loaded.bitmap);
        assertFalse(loaded.placeholder);
        cache.clear();
        assertNull(cache.getBitmap(null, bytes, false));
    }

    @Test
    public void memoryStoreResourceAndArguments() {
        MemoryStore store = new MemoryStore();
        Entry first = () -> 5L;
        Entry second = () -> 5L;
        store.putEntry(first);
        store.putEntry(second);
        assertSame(second, store.getEntry(5L));
        store.removeEntry(5L);
        assertNull(store.getEntry(5L));

        assertEquals(Resource.Status.SUCCESS, Resource.success("x").getStatus());
        assertEquals("Resource{status=ERROR, data=7, error=bad}", Resource.errorWithData("bad", 7).toString());
        assertEquals(Resource.Status.LOADING, Resource.loadingWithData(3).getStatus());
        assertNull(Resource.errorWithoutMessage().getData());

        DialogArguments arguments = new DialogArguments(null);
        arguments.setAspectRatio(1.5);
        arguments.setNavGraph(12);
        arguments.setScale(2);
        Bundle bundle = arguments.getArguments();
        assertEquals(1.5, bundle.getDouble("DIALOG_ASPECT_RATIO"), 0);
        assertEquals(12, bundle.getInt("NAV_GRAPH"));
        assertEquals(2, bundle.getInt("DIALOG_SCALE"));
    }

    @Test
    public void retryHelperRetriesWhileThePolicyAsks() throws IOException {
        int[] calls = {0};
        ThrowingFunction<String, String, IOException> flaky = input -> ++calls[0] < 3 ? null : input + calls[0];
        assertEquals("go3", RetryHelper.retryWhile(5, "go", flaky, new RetryPolicy<>()));
        calls[0] = 0;
        assertNull(RetryHelper.retryWhile(2, "go", flaky, new RetryPolicy<>()));
        assertEquals(2, calls[0]);
        calls[0] = 0;
        assertNull(RetryHelper.retryWhile(0, "go", flaky, new RetryPolicy<>()));
        assertEquals(1, calls[0]);
        try {
            RetryHelper.retryWhile(3, "go", input -> {
                throw new IOException("down");
            }, new RetryPolicy<String, String>());
            fail();
        } catch (IOException expected) {
            assertEquals("down", expected.getMessage());
        }
    }

    @Test
    public void permissionHelperChecksAndRequests() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper helper = new PermissionHelper(activity.getApplication());
        assertFalse(helper.hasStoragePermission());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(helper.hasStoragePermission());
        assertTrue(helper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertFalse(helper.hasNotificationPermission());

        helper.attachActivity(activity);
        assertTrue(helper.requestPermissions(new String[] {Manifest.permission.POST_NOTIFICATIONS}, 7));
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        helper.attachActivity(null);
        assertFalse(helper.requestPermissions(new String[] {Manifest.permission.CAMERA}, 8));
    }

    static final class Length extends Lambda<Integer> implements Function1<String, Integer> {
        Length() {
            super(1);
        }

        @Override
        public Integer invoke(String s) {
            return s.length();
        }
    }

    @Test
    public void adapterFactoryTypeAndDeviceHash() {
        AdapterFactory factory = new AdapterFactory();
        assertEquals("Function1<java.lang.String, java.lang.Integer>", factory.getFunctionName(new Length()));
        assertEquals(String.class, ((kotlin.jvm.internal.ClassReference) factory.createClassAdapter(String.class)).getJClass());
        assertEquals(Map.class, ((kotlin.jvm.internal.PackageReference) factory.createNamedAdapter(Map.class, "main")).getJClass());

        assertEquals("ArrayList", TypeDescriber.describe(new ArrayList<>()).name);
        try {
            TypeDescriber.describe(null);
            fail();
        } catch (NullPointerException expected) {
            // described objects must exist
        }

        String hash = DeviceHashProvider.getDeviceHash();
        assertTrue(hash, hash.matches("[0-9a-f]{64}"));
        assertEquals(hash, new DeviceHashProvider().getValue());
    }
}
