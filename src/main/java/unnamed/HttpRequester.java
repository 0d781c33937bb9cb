/*
 * Sends HTTP requests through HttpURLConnection with shared settings: 9000 ms connect and 3000 ms
 * read timeouts, no caching, and User-Agent and Cookie headers from the two providers whenever
 * they return non-empty text. downloadBitmap() runs a GET, decodes the body into a Bitmap and
 * disconnects in finally. postWithHeaders() writes an optional UTF-8 body and hands the still-open
 * connection back to the caller. Most failures give null instead of an exception.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.syronix.channels.Publisher;

public class HttpRequester {
    private final UserAgentProvider userAgentProvider;
    private final CookieProvider cookieProvider;

    public HttpRequester(UserAgentProvider userAgentProvider, CookieProvider cookieProvider) {
        this.userAgentProvider = userAgentProvider;
        this.cookieProvider = cookieProvider;
    }

    /**
     * Returns null for a null URL or when opening fails with IOException.
     */
    private HttpURLConnection openConnection(URL url) {
        if (url == null) {return null;}
        try {
            return (HttpURLConnection)url.openConnection();
        }
        catch (IOException e) {
            return null;
        }
    }

    // Header values are sent as ASCII only
    public static String asciiOnly(String text) {return new String(text.getBytes(StandardCharsets.US_ASCII));}

    /**
     * The URL is built outside the try, so a malformed URL throws MalformedURLException; any later
     * exception returns null.
     */
    public Bitmap downloadBitmap(long id, String url) throws IOException {
        HttpURLConnection connection = openConnection(new URL(url));
        try {
            connection.setConnectTimeout(9000);
            connection.setReadTimeout(3000);
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");
            String userAgent = userAgentProvider.getUserAgent();
            if (!TextUtils.isEmpty(userAgent)) {connection.setRequestProperty("User-Agent", userAgent);}
            String cookies = cookieProvider.getCookies();
            if (!TextUtils.isEmpty(cookies)) {connection.setRequestProperty("Cookie", cookies);}
            Bitmap bitmap = BitmapFactory.decodeStream(connection.getInputStream());
            // Both events are published only after decodeStream returns; the second carries id.
            Publisher.publish(1020, 0, 1, null);
            Publisher.publish(1020, 2, 0, id);
            return bitmap;
        }
        catch (Exception e) {
            return null;
        }
        finally {
            if (connection != null) {connection.disconnect();}
        }
    }

    public HttpURLConnection post(String url, String data) {return this.postWithHeaders(url, data, null);}

    /**
     * The caller owns the returned connection and is responsible for reading its response and
     * disconnecting it. Extra headers with a null key or value are skipped; they are set after
     * User-Agent, so an entry with that name replaces it, and before Cookie, which replaces any
     * such entry when the provider returns text.
     */
    public HttpURLConnection postWithHeaders(String url, String data, Map<String, String> headers) {
        HttpURLConnection connection = null;
        try {
            connection = openConnection(new URL(url));
            if (connection == null) {return null;}
            connection.setConnectTimeout(9000);
            connection.setReadTimeout(3000);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            String userAgent = userAgentProvider.getUserAgent();
            if (!TextUtils.isEmpty(userAgent)) {connection.setRequestProperty("User-Agent", userAgent);}
            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (key != null && value != null) {connection.setRequestProperty(key, HttpRequester.asciiOnly(value));}
                }
            }
            String cookies = cookieProvider.getCookies();
            if (!TextUtils.isEmpty(cookies)) {connection.setRequestProperty("Cookie", cookies);}
            if (data != null) {
                // Output must be enabled before getOutputStream is requested.
                connection.setDoOutput(true);
                OutputStream outputStream = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                writer.write(data);
                writer.flush();
                writer.close();
                outputStream.close();
            }
            return connection;
        }
        catch (IOException e) {
            if (connection != null) {connection.disconnect();}
            return null;
        }
    }
}
