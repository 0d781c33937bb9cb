package unnamed;

import net.syronix.channels.MessageAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One chat message as the chat server sends it: {@code id, author, text, time, read}, an optional
 * {@code reply_to} message and an optional {@code attachment} ({@code name, url}).
 */
public class ChatMessage {

    private final long id;
    private final String author;
    private final String text;
    private final long time;
    private final boolean read;
    private final ChatMessage replyTo;
    private final MessageAttachment attachment;

    public ChatMessage(long id, String author, String text, long time, boolean read, ChatMessage replyTo,
                       MessageAttachment attachment) {
        this.id = id;
        this.author = author;
        this.text = text;
        this.time = time;
        this.read = read;
        this.replyTo = replyTo;
        this.attachment = attachment;
    }

    public static ChatMessage fromJson(JSONObject json) throws JSONException {
        JSONObject reply = json.optJSONObject("reply_to");
        JSONObject file = json.optJSONObject("attachment");
        return new ChatMessage(json.getLong("id"), json.optString("author"), json.optString("text"),
                json.optLong("time"), json.optBoolean("read"), reply == null ? null : fromJson(reply),
                file == null ? null : new MessageAttachment(file.optString("name"), file.optString("url")));
    }

    public long getId() {
        return id;
    }

    public String getAuthor() {
        return author;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public boolean isRead() {
        return read;
    }

    public ChatMessage getReplyTo() {
        return replyTo;
    }

    public MessageAttachment getAttachment() {
        return attachment;
    }
}
