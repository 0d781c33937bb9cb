package unnamed;

import dagger.Lazy;

import net.syronix.channels.DownloadDispatcher;

/**
 * Chat HTTP client; it takes the download dispatcher lazily, as the dispatcher takes the client.
 */
public class HttpClient {
    private final SessionStore sessionStore;
    /**
     * Lazy breaks the construction cycle, so call get() only after both objects exist, never from
     * a constructor.
     */
    private final Lazy<DownloadDispatcher> downloadDispatcher;

    public HttpClient(SessionStore sessionStore, Lazy<DownloadDispatcher> downloadDispatcher) {
        this.sessionStore = sessionStore;
        this.downloadDispatcher = downloadDispatcher;
    }
}
