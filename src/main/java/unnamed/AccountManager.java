package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import net.syronix.channels.ChatDialog;
import net.syronix.channels.DownloadDispatcher;
import net.syronix.channels.Publisher;
import net.syronix.channels.SocketChatEngine;
import net.syronix.metatrader4pro.R;

/**
 * The user's chat account: sign-in, registration and the saved login. Requests go to the chat
 * server (address from the "chat.server.url" system property, else the chat_server_url string)
 * on a background thread; each outcome is published on the main thread as event 1020, type 8:
 * result 1 signed in, 4 login exists, 5 registered, 6/8 Google registration/sign-in (followed by
 * 1), and 0 for a failure with the HTTP status as data (-5 when the server could not be reached).
 * A sign-in keeps the server's token as the "session" cookie that the chat's requests send.
 * It also keeps the chats the account has opened and the loaded messages of the open chat.
 */
public class AccountManager {
    private static final int EVENT_CHAT = 1020;
    private static final int TYPE_ACCOUNT = 8;

    private final Context context;
    private final SharedPreferences store;
    /**
     * Single thread: requests run one after another in the order they are sent.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Raised by cancelRequest(): results of requests started before are dropped. Main thread only. */
    private int generation;
    /**
     * Set while a request is outstanding; send refuses new requests until finish or cancelRequest
     * clears it.
     */
    private boolean pending;
    private final Map<Long, ChatDialog> chats = new HashMap<>();
    private final List<ChatMessage> openMessages = new ArrayList<>();

    public AccountManager(Context context) {
        this.context = context;
        this.store = context.getSharedPreferences("chat_account", Context.MODE_PRIVATE);
    }

    /** As the app's graph builds it; the account requests need only the context of these. */
    public AccountManager(Context context, SocketChatEngine chatEngine, Config config,
            DownloadDispatcher downloadDispatcher, AuthProvider authProvider, BitmapCache bitmapCache,
            HttpClient httpClient, ChatMessageStore messageStore) {
        // The extra arguments are not kept; this instance works only from the context.
        this(context);
    }

    /** The context the account's requests and store run in. */
    public Context getContext() {
        return context;
    }

    public synchronized void putChat(ChatDialog chat) {
        chats.put(chat.id, chat);
    }

    /** The known chat with this id, or null. */
    public synchronized Object getChat(long chatId) {
        return chats.get(chatId);
    }

    /** The known chat with this id, or null. */
    public synchronized ChatDialog getDialog(long dialogId) {
        return chats.get(dialogId);
    }

    /** Keeps the device's push notification uid, under which the chat's pushes are registered. */
    public void onNotifyUidChanged(String uid) {
        // Stored in the same "chat_account" preferences as the login.
        store.edit().putString("notify_uid", uid).apply();
    }

    /** Signs in with a username or e-mail and a password; false when a request is still running. */
    public boolean signIn(String login, String password) {
        return send("/api/login", new Uri.Builder().appendQueryParameter("login", login)
                .appendQueryParameter("password", password), 1, 0);
    }

    /** Registers a username with an e-mail (the server mails the password); false when busy. */
    public boolean register(String login, String email) {
        return send("/api/register", new Uri.Builder().appendQueryParameter("login", login)
                .appendQueryParameter("email", email), 5, 0);
    }

    /** Signs in with a Google account's e-mail and id token. */
    public void signInWithGoogle(String login, String email, String idToken) {
        // The busy result is not returned; while a request runs, this call sends nothing.
        send("/api/google", new Uri.Builder().appendQueryParameter("login", login)
                .appendQueryParameter("email", email).appendQueryParameter("token", idToken), 1, 8);
    }

    /** Registers the chosen username for a Google account. */
    public void registerWithGoogle(String login, String email, String idToken) {
        send("/api/google", new Uri.Builder().appendQueryParameter("login", login)
                .appendQueryParameter("email", email).appendQueryParameter("token", idToken)
                .appendQueryParameter("register", "1"), 1, 6);
    }

    /** The login of the last successful sign-in, or null. */
    public String getLogin() {
        return store.getString("login", null);
    }

    /** Drops the outcome of the running request: nothing of it is published. */
    public void cancelRequest() {
        // Requests already running still finish, but finish sees an older generation and drops
        // their result.
        generation++;
        // Cleared at once so a new request can start without waiting for the dropped one.
        pending = false;
    }

    private String serverUrl() {
        return System.getProperty("chat.server.url", context.getString(R.string.chat_server_url));
    }

    private boolean send(String path, Uri.Builder form, int success, int socialResult) {
        if (pending)
            return false;
        pending = true;
        // Captured on the calling thread; compared in finish to tell whether the result is still
        // wanted.
        int started = generation;
        String url = serverUrl() + path;
        String body = form.build().getEncodedQuery();
        executor.execute(() -> {
            int status;
            JSONObject answer;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Connecting and reading have 9 seconds each, so a silent server fails after at
                // most about 18 seconds.
                connection.setConnectTimeout(9000);
                connection.setReadTimeout(9000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                status = connection.getResponseCode();
                // On failure the error body is read, so the server's "error" field, such as "login
                // exists", can be checked.
                InputStream in = status == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream();
                // An empty body gives an empty object, so answer is never null when the status is
                // 200.
                answer = in == null ? new JSONObject() : new JSONObject(read(in));
                connection.disconnect();
            } catch (IOException | JSONException e) {
                // A body that is not JSON also ends here, reported as -5 whatever HTTP status came
                // back.
                status = -5;
                answer = null;
            }
            int finalStatus = status;
            JSONObject finalAnswer = answer;
            // finish runs on the main thread, where generation and pending are changed.
            mainHandler.post(() -> finish(started, finalStatus, finalAnswer, success, socialResult));
        });
        return true;
    }

    private void finish(int started, int status, JSONObject answer, int success, int socialResult) {
        if (started != generation)
            return;
        pending = false;
        if (status == HttpURLConnection.HTTP_OK) {
            // Only an answer with a token signs in; a 200 without one still publishes success but
            // stores nothing.
            if (answer.has("token")) {
                store.edit().putString("login", answer.optString("login")).apply();
                // The cookie is set for the server's address, so the chat's requests to that
                // server send it.
                CookieManager.getInstance().setCookie(serverUrl(), "session=" + answer.optString("token"));
            }
            // The Google result is published before the success result, so listeners see 6 or 8,
            // then 1.
            if (socialResult != 0)
                Publisher.publish(EVENT_CHAT, TYPE_ACCOUNT, socialResult, null);
            Publisher.publish(EVENT_CHAT, TYPE_ACCOUNT, success, null);
        } else if ("login exists".equals(answer == null ? null : answer.optString("error"))) {
            Publisher.publish(EVENT_CHAT, TYPE_ACCOUNT, 4, null);
        } else {
            Publisher.publish(EVENT_CHAT, TYPE_ACCOUNT, 0, status);
        }
    }

    /** Sets the loaded messages of the open chat, newest first. */
    public synchronized void setMessages(List<ChatMessage> messages) {
        openMessages.clear();
        openMessages.addAll(messages);
    }

    /** The list position of a loaded message of the open chat, or -1. */
    public synchronized long findMessagePosition(long messageId) {
        // Positions follow the list order, newest first: 0 is the newest loaded message.
        for (int i = 0; i < openMessages.size(); i++) {
            if (openMessages.get(i).getId() == messageId) {
                return i;
            }
        }
        return -1;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until read() returns -1 at end of stream.
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        in.close();
        // The whole body is decoded as UTF-8 once, so multi-byte characters split across buffers
        // stay intact.
        return out.toString("UTF-8");
    }
}
