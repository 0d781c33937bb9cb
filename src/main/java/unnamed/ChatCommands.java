/*
 * Stores the context, account manager, HTTP client, auth provider and download dispatcher in
 * private final fields that the constructor sets once; the class declares no methods that use
 * them.
 */
package unnamed;

import android.content.Context;

import net.syronix.channels.DownloadDispatcher;

/**
 * Chat commands of the messages source.
 */
public class ChatCommands {
    private final Context context;
    private final AccountManager accountManager;
    private final HttpClient httpClient;
    private final AuthProvider authProvider;
    private final DownloadDispatcher downloadDispatcher;

    public ChatCommands(Context context, AccountManager accountManager, HttpClient httpClient,
            AuthProvider authProvider, DownloadDispatcher downloadDispatcher) {
        this.context = context;
        this.accountManager = accountManager;
        this.httpClient = httpClient;
        this.authProvider = authProvider;
        this.downloadDispatcher = downloadDispatcher;
    }
}
