/*
 * Base for loaders that fetch one URL with a GET request and pass the result to subclass
 * callbacks. loadData gets the URL from getUrl, syncs the shared CookieJar, and sends the jar's
 * user agent, any extra headers and the cookie string. On HTTP 200 it reports the collected
 * Set-Cookie values through onCookiesReceived before onDataLoaded gets the body; any other code
 * goes to onHttpError with the error body. Static helpers build a user agent from the package
 * version and parse query parameters.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syronix.metatrader4.terminal.TerminalInstance;
import net.syronix.metatrader4.terminal.TerminalNetwork;
import net.syronix.metatrader4.tools.Journal;

public abstract class HttpLoader {

    static {
        // Runs once when the class loads, before any loader opens a connection.
        System.setProperty("http.keepAlive", "true");
    }

    protected final Context appContext;
    private final CookieJar cookieJar;

    public HttpLoader(Context appContext) {
        // Keeps the application context, so the loader does not hold on to the caller's Activity.
        this.appContext = appContext.getApplicationContext();
        this.cookieJar = CookieJar.getInstance(null, this.appContext);
    }

    /**
     * A null jar gives an empty string, so loadData still sends a Cookie header, just an empty
     * one.
     */
    public static String getCookieHeader(CookieJar cookies, String domain) {
        if (cookies == null)
            return "";
        return cookies.getCookies(domain);
    }

    /**
     * A null URL gives an empty map. A repeated name keeps its last value, e.g. a=1&a=2 maps a to
     * 2.
     */
    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null)
            return params;

        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
        sanitizer.setAllowUnregisteredParamaters(true);
        sanitizer.parseQuery(url);
        List<UrlQuerySanitizer.ParameterValuePair> list = sanitizer.getParameterList();
        for (int i = 0; i < list.size(); i++) {
            UrlQuerySanitizer.ParameterValuePair pair = list.get(i);
            params.put(pair.mParameter, pair.mValue);
        }
        return params;
    }

    /**
     * The result is built from the tablet flag, the version text and the OS release; e.g. a tablet
     * with version text 1234 gets " Tablet/4.1234" in the middle.
     */
    public static String buildUserAgent(Context context) {
        String appVersion = getAppVersion(context);
        if (appVersion == null) {
            appVersion = "unknown";
        }
        boolean isTablet = DeviceInfo.isTablet();

        return "MetaTrader 4 Android" +
                (isTablet ? " Tablet" : " Mobile")+
                "/4." +
                appVersion +
                " (Android " +
                Build.VERSION.RELEASE +
                ")";
    }

    public static String getAppVersion(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (RuntimeException | PackageManager.NameNotFoundException e) {
            Journal.add("HttpLoader", "Can't get package: %1$s", e.getMessage());
        }
        // Drops the first four characters of versionName, so versionName needs at least four
        // characters; if package lookup fails, the result is null.
        return packageInfo != null ? packageInfo.versionName.substring(4) : null;
    }

    /**
     * Collects every byte first and decodes UTF-8 at the end; a null stream or an empty body both
     * give null, never "".
     */
    private String readResponse(InputStream in) throws IOException {
        if (in == null)
            return null;

        byte[] buff = new byte[1024];
        ByteArrayOutputStream sb = new ByteArrayOutputStream();
        while (true) {
            int read = in.read(buff);
            if (read <= 0)
                break;
            // The body is decoded once it is whole, so a multi-byte UTF-8 character split across
            // two reads stays one character.
            sb.write(buff, 0, read);
        }

        if (sb.size() > 0)
            return new String(sb.toByteArray(), StandardCharsets.UTF_8);
        else
            return null;
    }

    public static String toAscii(final String str) {
        // Characters outside ASCII become '?', so header values contain only ASCII bytes.
        return new String(str.getBytes(StandardCharsets.US_ASCII));
    }

    /** Extra request headers as "Name: value" lines separated by "\r\n"; null for none. */
    protected String getAdditionalHeaders() {
        return null;
    }

    protected abstract void onDataLoaded(String response);

    protected abstract String getUrl();

    /**
     * Returns false when the URL is empty, there is no jar, no connection opens, or an IOException
     * occurs; it returns true after a response is handled and also when a RuntimeException or
     * NoSuchMethodError is caught.
     */
    protected boolean loadData() {
        String url = getUrl();
        if (TextUtils.isEmpty(url))
            return false;
        try {
            if (cookieJar == null)
                return false;
            // Syncing comes before the Cookie header is built below, so that header reads the jar
            // after the sync.
            cookieJar.sync(appContext);

            HttpURLConnection conn = ConnectionFactory.open(new URL(url));
            if (conn == null)
                return false;
            // Only the connect timeout is set; reads use the connection's default timeout.
            conn.setConnectTimeout(60000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent", toAscii(cookieJar.userAgent));

            String headers = this.getAdditionalHeaders();
            if (headers != null) {
                // A line such as "X-Key: abc" becomes header X-Key with value abc; a line with no
                // colon, or one that starts with a colon, is skipped.
                for (String header : headers.split("\r\n")) {
                    int colon = header.indexOf(':');
                    if (colon > 0)
                        conn.setRequestProperty(header.substring(0, colon).trim(), toAscii(header.substring(colon + 1).trim()));
                }
            }
            TerminalNetwork network = TerminalInstance.getInstance();
            // The cookie lookup uses the terminal's session token when a terminal instance exists,
            // and null otherwise.
            String cookies = network != null
                    ? getCookieHeader(cookieJar, network.getSessionToken())
                    : getCookieHeader(cookieJar, null);
            conn.setRequestProperty("Cookie", toAscii(cookies));

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                StringBuilder setCookie = new StringBuilder();
                // Header index 0 is the status line, whose key is null; the headers start at 1.
                for (int i = 1; ; i++) {
                    String key = conn.getHeaderFieldKey(i);
                    if (key == null)
                        break;
                    if ("Set-Cookie".equalsIgnoreCase(key)) {
                        String cookie = conn.getHeaderField(i);
                        // Keeps only the name=value part before the first ';', or the whole
                        // cookie when it has no attributes.
                        int pos = cookie.indexOf(';');
                        if (pos != 0) {
                            if (setCookie.length() > 0) { // append "; "
                                setCookie.append("; ");
                            }
                            setCookie.append(pos > 0 ? cookie.substring(0, pos) : cookie);
                        }
                    }
                }
                // Cookies are joined with "; ", so Set-Cookie values "a=1; Path=/" and "b=2"
                // arrive as "a=1; b=2" in one call before the body is delivered.
                if (setCookie.length() != 0) {
                    onCookiesReceived(setCookie.toString());
                }

                String str = readResponse(conn.getInputStream());
                // The body may be null when the response is empty.
                onDataLoaded(str);
            } else {
                // The error stream can be null, in which case onHttpError gets null text.
                String str = readResponse(conn.getErrorStream());
                onHttpError(responseCode, str);
            }

            ConnectionHelper.close(conn);
            conn.disconnect();
        } catch (RuntimeException e) {
            // The message comes from the cause when there is one, otherwise from the exception
            // itself.
            Throwable originalError = e.getCause();
            String error = originalError == null
                    ? e.getMessage()
                    : originalError.getMessage();
            Journal.add("HttpClient", "Can't load data: '%1$s'", error);
            return true;
        } catch (IOException e) {
            Journal.add("HttpClient", "Can't load data: '%1$s'", e.getMessage());
            return false;
        } catch (NoSuchMethodError e) {
            Throwable originalError = e.getCause();
            String error = originalError == null
                    ? e.getMessage()
                    : originalError.getMessage();
            Journal.add("HttpClient", "Can't load data: '%1$s'", error);
            return true;
        }
        return true;
    }

    protected abstract void onHttpError(int responseCode, String responseText);

    /**
     * Does nothing by default; subclasses override it to keep the cookies.
     */
    protected void onCookiesReceived(String cookies) { }
}
