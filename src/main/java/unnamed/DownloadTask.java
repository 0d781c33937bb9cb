/*
 * Holds the chat data, account, auth and download dispatcher collaborators of a download;
 * construction only stores them, and no method here reads them.
 */
package unnamed;

import net.syronix.channels.DownloadDispatcher;

/**
 * Download task of the chat list fragments.
 */
public class DownloadTask {
    private final ChatDataProvider chatDataProvider;
    private final AccountManager accountManager;
    private final AuthProvider authProvider;
    private final DownloadDispatcher downloadDispatcher;

    /**
     * Each argument is stored as given; none is checked for null.
     */
    public DownloadTask(ChatDataProvider chatDataProvider, AccountManager accountManager, AuthProvider authProvider,
            DownloadDispatcher downloadDispatcher) {
        this.chatDataProvider = chatDataProvider;
        this.accountManager = accountManager;
        this.authProvider = authProvider;
        this.downloadDispatcher = downloadDispatcher;
    }
}
