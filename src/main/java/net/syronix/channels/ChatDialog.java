package net.syronix.channels;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One chat as the chat server describes it.
 */
public class ChatDialog {

    public final long id;
    public final String name;
    public final int members;
    /** Whether the signed-in user has joined the chat. */
    public final boolean subscribed;
    /** A channel only its owners post to. */
    public final boolean readOnly;

    public ChatDialog(long id, String name, int members, boolean subscribed, boolean readOnly) {
        this.id = id;
        this.name = name;
        this.members = members;
        this.subscribed = subscribed;
        this.readOnly = readOnly;
    }

    public static ChatDialog fromJson(JSONObject json) throws JSONException {
        return new ChatDialog(json.getLong("id"), json.optString("name", null), json.optInt("members"),
                json.optBoolean("subscribed"), json.optBoolean("read_only"));
    }
}
