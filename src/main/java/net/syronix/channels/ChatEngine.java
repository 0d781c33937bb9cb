/*
 * Implements the chat server's Google sign-in call: it posts an ID token over HTTP and turns the
 * reply into a status code. The constructor stores its ten collaborators. googleAuth uses the HTTP
 * requester, reads the server address from a system property on each call, and disconnects the
 * connection before returning or throwing.
 */
package net.syronix.channels;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Set;

import unnamed.Analytics;
import unnamed.ChatCache;
import unnamed.ChatStorage;
import unnamed.Clock;
import unnamed.Formatter;
import unnamed.HttpRequester;
import unnamed.OptionalTask;
import unnamed.Prefs;
import unnamed.Utils;

/**
 * Chat engine; each message handler gets one of its own.
 */
public class ChatEngine implements ChatApi {
    private final HttpRequester httpRequester;
    private final Utils utils;
    private final ChatStorage chatStorage;
    private final Analytics analytics;
    private final ChatCache chatCache;
    private final Clock clock;
    private final Formatter formatter;
    private final LabelHolder labelHolder;
    private final Prefs prefs;
    private final Set<OptionalTask> optionalTasks;

    public ChatEngine(HttpRequester httpRequester, Utils utils, ChatStorage chatStorage, Analytics analytics,
            ChatCache chatCache, Clock clock, Formatter formatter, LabelHolder labelHolder, Prefs prefs,
            Set<OptionalTask> optionalTasks) {
        // Each collaborator is stored as given, with no null checks.
        this.httpRequester = httpRequester;
        this.utils = utils;
        this.chatStorage = chatStorage;
        this.analytics = analytics;
        this.chatCache = chatCache;
        this.clock = clock;
        this.formatter = formatter;
        this.labelHolder = labelHolder;
        this.prefs = prefs;
        this.optionalTasks = optionalTasks;
    }

    /**
     * Posts the Google ID token to the chat server (address from the "chat.server.url" system
     * property, else this machine's chat port); -1 when it answers 200, else its status.
     */
    @Override
    public int googleAuth(String idToken) throws IOException {
        // The property is read on every call, with a loopback address as the fallback. The token
        // is URL-encoded as UTF-8 so characters such as + or = survive the form body. A null token
        // makes URLEncoder throw NullPointerException.
        HttpURLConnection connection = httpRequester.post(System.getProperty("chat.server.url", "http://127.0.0.1:8095")
                + "/api/google", "token=" + URLEncoder.encode(idToken, "UTF-8"));
        // A null connection becomes an IOException, so callers get the same failure as for a
        // network error.
        if (connection == null)
            throw new IOException("chat server unreachable");
        try {
            // Example: 200 returns -1, and 401 returns 401. getResponseCode can also throw
            // IOException, which reaches the caller after the finally block runs.
            int status = connection.getResponseCode();
            return status == 200 ? -1 : status;
        } finally {
            // Runs on both the return path and the exception path.
            connection.disconnect();
        }
    }
}
