package unnamed;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import net.syronix.metatrader4.tools.Journal;

/**
 * Base class for HTTP api commands.
 */

public abstract class ApiCommand {
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    private static final String TAG = "Api";

    public abstract String buildUrl(CommandData data);
    public abstract String getCommandName();

    /**
     * Shared by all commands and threads; volatile so a value from setCookie is seen by later
     * requests on any thread.
     */
    private static volatile String cookie = "";

    /**
     * Check if the given command is the same as this one. False by default.
     */

    public boolean isSameCommand(ApiCommand cmd) {
        return false;
    }

    /**
     * Return connect timeout in ms.
     */

    public int getConnectTimeout() {
        return 9000;
    }

    /**
     * Return maximum wait time in ms for data read.
     */

    public int getReadTimeout() {
        return 3000;
    }

    /**
     * Return method identifier for http query. GET by default, null skips the request.
     */

    public String getMethod() {
        return METHOD_GET;
    }

    /**
     * Whether the command should be retried. False by default.
     */

    public boolean shouldRetry() {
        return false;
    }

    public void onStart() {
    }

    /**
     * Method is executed when the api query completes.
     */

    public void onResponse(Map<String, List<String>> headers, InputStream stream, int result) {
        onResponseStream(stream, result);
    }

    public void onResponseStream(InputStream stream, int result) {
    }

    /**
     * Return body for post request, or null if there is none.
     */

    protected String getPostData() {
        return null;
    }

    /**
     * Open connection and wait for response.
     */

    public boolean execute(CommandData request, CookieJar jar) {
        // Stays -1 when no status code was read, so onResponse gets -1 after a failure before or
        // during getResponseCode.
        int result = -1;
        HttpURLConnection connection = null;
        try {
            String urlString = buildUrl(request);
            // A null URL skips the request; onResponse is not called in that case.
            if (urlString == null) return false;
            connection = openConnection(urlString, getPostData(), jar);
            // Null means no request was sent (null method, no connection, or body write failed);
            // onResponse is not called.
            if (connection == null) return false;
            result = connection.getResponseCode();
            if (result == HttpURLConnection.HTTP_OK) {
                InputStream stream = connection.getInputStream();
                onResponse(connection.getHeaderFields(), stream, result);
            } else {
                // Any status other than 200, including other 2xx codes, is treated as a failure
                // with no headers or stream.
                if (request != null) request.setResult(-1);
                onResponse(null, null, result);
            }
            // Disconnect runs after onResponse returns, so the stream must be fully read inside
            // onResponse.
            connection.disconnect();
            return result == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            // Failures after the connection opened still reach onResponse, with null headers and
            // stream.
            if (request != null) request.setResult(-1);
            onResponse(null, null, result);
            if (connection != null) connection.disconnect();
            Journal.add(TAG, "Command \"%1s\" failed", getCommandName());
            return false;
        }
    }

    /**
     * Create and configure connection object.
     */

    private HttpURLConnection openConnection(
            String urlString, String postData, CookieJar jar) throws ProtocolException, MalformedURLException {
        final String httpMethod = getMethod();
        // A null method means the command sends nothing; execute then returns false.
        if (httpMethod == null) return null;
        URL url = new URL(urlString);
        HttpURLConnection connection = ConnectionFactory.open(url);
        if (connection == null) return null;
        connection.setConnectTimeout(getConnectTimeout());
        connection.setReadTimeout(getReadTimeout());
        connection.setUseCaches(false);
        connection.setRequestMethod(httpMethod);
        // put special agent to request headers
        String userAgent = jar.userAgent;
        // Empty or null agent leaves the platform default User-Agent in place.
        if (!TextUtils.isEmpty(userAgent))
            connection.setRequestProperty("User-Agent", HttpLoader.toAscii(userAgent));
        // put cookies to request header
        String cookie = HttpLoader.getCookieHeader(jar, ApiCommand.cookie);
        if (!TextUtils.isEmpty(cookie))
            connection.setRequestProperty("Cookie", HttpLoader.toAscii(cookie));
        // send params
        try {
            // The body is written only for POST; a body returned for any other method is ignored.
            if (postData != null && METHOD_POST.equals(httpMethod)) {
                connection.setDoOutput(true);
                OutputStream outputStream = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                writer.write(postData);
                writer.flush();
                // The body must be sent before execute asks for the response code, which starts
                // reading the reply.
                writer.close();
                outputStream.close();
            }
        } catch (IOException ex) {
            Journal.add(TAG, "I/O Error");
            connection.disconnect();
            return null;
        }
        ConnectionHelper.setup(connection);
        return connection;
    }

    /**
     * Save cookie used for subsequent requests.
     */

    public static void setCookie(String cookie) {
        // Null is stored as empty so the field is never null.
        if (cookie == null) {
            ApiCommand.cookie = "";
        } else {
            ApiCommand.cookie = cookie;
        }
    }
}
