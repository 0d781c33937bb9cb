package unnamed;

import net.syronix.channels.MessageAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One chat message as the chat server sends it: {@code id, chat, author, text, time, read}, an
 * optional {@code reply_to} message and an optional {@code attachment} ({@code name, url}); the
 * text is the payload of the dialog list's message.
 */
public class ChatMessage extends net.syronix.channels.ChatMessage {

    private final String author;
    private final boolean read;
    private final ChatMessage replyTo;
    private final MessageAttachment attachment;

    public ChatMessage(long id, long chatId, String author, String text, long time, boolean read,
                       ChatMessage replyTo, MessageAttachment attachment) {
        super(id, chatId, text, time);
        this.author = author;
        this.read = read;
        this.replyTo = replyTo;
        this.attachment = attachment;
    }

    public static ChatMessage fromJson(JSONObject json) throws JSONException {
        // optJSONObject gives null for a missing or non-object key, so either part may be absent.
        // A reply is parsed by this same method, nesting as deep as the JSON goes.
        JSONObject reply = json.optJSONObject("reply_to");
        JSONObject file = json.optJSONObject("attachment");
        // Only id is required, since getLong throws JSONException without it. Missing fields
        // default to 0, false or an empty string.
        return new ChatMessage(json.getLong("id"), json.optLong("chat"), json.optString("author"), json.optString("text"),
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
        // The text lives in the base class's payload field.
        return payload;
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
