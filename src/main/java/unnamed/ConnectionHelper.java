package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** Steps shared by the app's HTTP requests. */
public final class ConnectionHelper {
    /** The request follows redirects whatever HttpURLConnection's process-wide default is. */
    public static void setup(HttpURLConnection connection) {
        connection.setInstanceFollowRedirects(true);
    }

    /** Closes the response stream, so the kept-alive connection can serve the next request. */
    public static void close(HttpURLConnection connection) {
        try {
            // getResponseCode sends the request if it has not gone yet, and throws IOException
            // when that fails. Codes 400 and up keep their body in the error stream, and
            // getInputStream would throw for them.
            InputStream stream = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            // getErrorStream returns null when the server sent no error body.
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {
            // Nothing left to close.
        }
    }
}
