package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/** Opens HTTP connections. */
public final class ConnectionFactory {
    /** The connection to url, or null when it is no HTTP URL or cannot be opened. */
    public static HttpURLConnection open(URL url) {
        // A null url throws here and is not caught. Only an IOException from opening becomes null.
        try {
            URLConnection connection = url.openConnection();
            // HTTPS connections are HttpURLConnection subclasses, so they pass. Other schemes,
            // such as file:, give null.
            return connection instanceof HttpURLConnection ? (HttpURLConnection) connection : null;
        } catch (IOException e) {
            return null;
        }
    }
}
