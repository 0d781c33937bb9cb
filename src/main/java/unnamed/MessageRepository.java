package unnamed;

import net.syronix.channels.ChatDialog;
import net.syronix.channels.MessageAttachment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Client of the chat server's message calls. Every answer is JSON; a failed call answers
 * {@code {"error": code}} with an HTTP error status.
 */
public class MessageRepository {

    private final String serverUrl;

    public MessageRepository(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public ChatDialog getChat(long chatId) throws IOException {
        return chat(request("GET", "/chat/" + chatId, null, null));
    }

    /**
     * Up to count messages older than beforeId (all newest ones for -1), newest first.
     */
    public List<ChatMessage> getMessages(long chatId, long beforeId, int count) throws IOException {
        JSONObject answer = request("GET", "/chat/" + chatId + "/messages?before=" + beforeId + "&count=" + count,
                null, null);
        List<ChatMessage> messages = new ArrayList<>();
        try {
            JSONArray list = answer.getJSONArray("messages");
            for (int i = 0; i < list.length(); i++) {
                messages.add(ChatMessage.fromJson(list.getJSONObject(i)));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return messages;
    }

    public ChatMessage send(long chatId, String text, long replyToId, MessageAttachment attachment)
            throws IOException {
        try {
            JSONObject body = new JSONObject().put("text", text).put("reply_to", replyToId);
            if (attachment != null) {
                body.put("attachment", new JSONObject().put("name", attachment.name).put("url", attachment.url));
            }
            return ChatMessage.fromJson(request("POST", "/chat/" + chatId + "/messages",
                    body.toString().getBytes(StandardCharsets.UTF_8), "application/json"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public ChatMessage forward(long chatId, long messageId) throws IOException {
        try {
            return ChatMessage.fromJson(request("POST", "/chat/" + chatId + "/messages",
                    new JSONObject().put("forward", messageId).toString().getBytes(StandardCharsets.UTF_8),
                    "application/json"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Uploads a file; a refused upload throws a ServerException with the server's code. */
    public MessageAttachment upload(long chatId, String name, byte[] data) throws IOException {
        JSONObject answer = request("POST", "/chat/" + chatId + "/files?name=" + URLEncoder.encode(name, "UTF-8"),
                data, "application/octet-stream");
        return new MessageAttachment(answer.optString("name"), answer.optString("url"));
    }

    public void markRead(long chatId, long lastMessageId) throws IOException {
        request("POST", "/chat/" + chatId + "/read?last=" + lastMessageId, new byte[0], null);
    }

    public ChatDialog subscribe(long chatId) throws IOException {
        return chat(request("POST", "/chat/" + chatId + "/subscribe", new byte[0], null));
    }

    private static ChatDialog chat(JSONObject answer) throws IOException {
        try {
            return ChatDialog.fromJson(answer);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private JSONObject request(String method, String path, byte[] body, String type) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
        try {
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                if (type != null) {
                    connection.setRequestProperty("Content-Type", type);
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            JSONObject answer = new JSONObject(read(in));
            if (status >= 400) {
                throw new ServerException(answer.optInt("error", -status));
            }
            return answer;
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** A call the server refused, with its error code. */
    public static class ServerException extends IOException {
        public final int code;

        ServerException(int code) {
            super("chat server error " + code);
            this.code = code;
        }
    }
}
