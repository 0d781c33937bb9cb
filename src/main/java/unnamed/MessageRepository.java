/*
 * Each public call encodes its parameters with a Uri.Builder and passes them to request. request
 * opens one HttpURLConnection, sends the cookies, writes a body for POST and parses the answer as
 * JSON. chat and message turn that JSON into a ChatDialog or ChatMessage, and a JSONException
 * anywhere becomes an IOException. A non-200 answer is raised as ServerException, itself an
 * IOException, so callers can catch it apart or with every other failure. Every call blocks on
 * network I/O.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import net.syronix.channels.ChatDialog;
import net.syronix.channels.MessageAttachment;
import net.syronix.metatrader4pro.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Client of the chat server's chat and message calls, at the address of the "chat.server.url"
 * system property, else the chat_server_url string. Requests are form-encoded; every answer is
 * JSON, and a refused call answers an HTTP error status with an "error" text and, for some, a
 * numeric "code". Each call sends the signed-in user's cookies.
 */
public class MessageRepository {

    /**
     * Used on each request to read the chat_server_url string and to build a CookieProvider.
     */
    private final Context context;

    public MessageRepository(Context context) {
        this.context = context;
    }

    public ChatDialog getChat(long chatId) throws IOException {
        return chat(request("GET", "/api/chat", form().appendQueryParameter("id", String.valueOf(chatId)), null));
    }

    /**
     * Up to count messages older than beforeId (the newest ones for -1), newest first.
     */
    public List<ChatMessage> getMessages(long chatId, long beforeId, int count) throws IOException {
        // beforeId goes out as text, so -1 is sent as before=-1; chat 7, newest 20 gives
        // /api/messages?chat=7&before=-1&count=20.
        JSONObject answer = request("GET", "/api/messages", form().appendQueryParameter("chat", String.valueOf(chatId))
                .appendQueryParameter("before", String.valueOf(beforeId))
                .appendQueryParameter("count", String.valueOf(count)), null);
        List<ChatMessage> messages = new ArrayList<>();
        try {
            // A missing messages array or one bad entry turns the whole call into an IOException,
            // so the caller never gets a partial list.
            JSONArray list = answer.getJSONArray("messages");
            for (int i = 0; i < list.length(); i++) {
                messages.add(ChatMessage.fromJson(list.getJSONObject(i)));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return messages;
    }

    /** Posts a message as author; replyToId -1 quotes nothing, attachment may be null. */
    public ChatMessage send(long chatId, String author, String text, long replyToId, MessageAttachment attachment)
            throws IOException {
        // reply_to is always sent, as -1 when nothing is quoted.
        Uri.Builder form = form().appendQueryParameter("chat", String.valueOf(chatId))
                .appendQueryParameter("author", author)
                .appendQueryParameter("text", text)
                .appendQueryParameter("reply_to", String.valueOf(replyToId));
        // Attachment fields are added only when there is one; without it the form carries just
        // chat, author, text and reply_to.
        if (attachment != null) {
            form.appendQueryParameter("attachment_name", attachment.name)
                    .appendQueryParameter("attachment_url", attachment.url);
        }
        return message(request("POST", "/api/messages", form, null));
    }

    public ChatMessage forward(long chatId, long messageId) throws IOException {
        // Same endpoint as send, told apart by a forward parameter in place of author, text and
        // reply_to.
        return message(request("POST", "/api/messages", form().appendQueryParameter("chat", String.valueOf(chatId))
                .appendQueryParameter("forward", String.valueOf(messageId)), null));
    }

    /** Uploads a file; a refused upload throws a ServerException with the server's code. */
    public MessageAttachment upload(long chatId, String name, byte[] data) throws IOException {
        // The parameters go into the path here because the body carries the raw file bytes; form
        // is passed as null so request appends nothing more.
        String query = form().appendQueryParameter("chat", String.valueOf(chatId))
                .appendQueryParameter("name", name).build().getEncodedQuery();
        JSONObject answer = request("POST", "/api/files?" + query, null, data);
        // optString yields an empty string for a missing field, so an answer without name or url
        // gives an attachment with empty values, not an error.
        return new MessageAttachment(answer.optString("name"), answer.optString("url"));
    }

    public void markRead(long chatId, long lastMessageId) throws IOException {
        // The answer must still parse as JSON but is otherwise ignored.
        request("POST", "/api/read", form().appendQueryParameter("chat", String.valueOf(chatId))
                .appendQueryParameter("last", String.valueOf(lastMessageId)), null);
    }

    public ChatDialog subscribe(long chatId) throws IOException {
        return chat(request("POST", "/api/subscribe", form().appendQueryParameter("chat", String.valueOf(chatId)), null));
    }

    /**
     * A bare builder with no scheme or path, used only so getEncodedQuery percent-encodes each
     * name and value.
     */
    private static Uri.Builder form() {
        return new Uri.Builder();
    }

    /**
     * Wraps parse errors as IOException so every call fails in one exception type.
     */
    private static ChatDialog chat(JSONObject answer) throws IOException {
        try {
            return ChatDialog.fromJson(answer);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static ChatMessage message(JSONObject answer) throws IOException {
        try {
            return ChatMessage.fromJson(answer);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** GET sends the form as the query, POST as the body, or the file when data is given. */
    private JSONObject request(String method, String path, Uri.Builder form, byte[] data) throws IOException {
        // The system property takes precedence over the string resource, so setting
        // chat.server.url points every call at another server.
        String server = System.getProperty("chat.server.url", context.getString(R.string.chat_server_url));
        String query = form == null ? null : form.build().getEncodedQuery();
        // Only GET appends the query; POST sends it as the body. For example, getChat(5) requests
        // server + /api/chat?id=5.
        String url = server + path + ("GET".equals(method) && query != null ? "?" + query : "");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 9000 ms limits for both connecting and reading; either one expiring throws an
            // IOException out of the call.
            connection.setConnectTimeout(9000);
            connection.setReadTimeout(9000);
            connection.setRequestMethod(method);
            // A fresh CookieProvider per request, so each call sends the cookies current at that
            // moment.
            connection.setRequestProperty("Cookie", new CookieProvider(context).getCookies());
            if ("POST".equals(method)) {
                // data takes precedence over the form; a POST with neither sends an empty body.
                byte[] body = data != null ? data : (query == null ? "" : query).getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type",
                        data != null ? "application/octet-stream" : "application/x-www-form-urlencoded");
                // The stream is closed before getResponseCode, which completes the request.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            // An error status reads the error stream, which can be null; read then gives an empty
            // string and JSONObject rejects it, so the call fails with IOException, not
            // ServerException.
            InputStream in = status == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream();
            JSONObject answer = new JSONObject(read(in));
            if (status != HttpURLConnection.HTTP_OK) {
                // For a 403 whose body has no code, code is -403; a body {"error":"...","code":12}
                // gives 12.
                throw new ServerException(answer.optInt("code", -status));
            }
            return answer;
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            // Disconnects on success and on every failure path.
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until end of stream; a null stream yields an empty string.
        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // The bytes are decoded as UTF-8 after all reads, so a character split across two reads is
        // still decoded correctly.
        return out.toString("UTF-8");
    }

    /** A call the server refused, with its error code (minus the HTTP status when it gives none). */
    public static class ServerException extends IOException {
        /**
         * The server's code, or the negated HTTP status when the answer had none.
         */
        public final int code;

        ServerException(int code) {
            super("chat server error " + code);
            this.code = code;
        }
    }
}
