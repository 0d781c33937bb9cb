/*
 * Holds one chat's data in final public fields, built either from the short JSON form or from the
 * full list of values. Both public constructors pass through one private constructor. The short
 * form fills every field it does not take with 0 or null. The long form always leaves subscribed
 * and readOnly false. The members and totalUsers fields always hold the same number.
 */
package net.syronix.channels;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One chat as the chat server describes it.
 */
public class ChatDialog {

    public final long id;
    public final String name;
    /**
     * Set from totalUsers in the private constructor, so it always equals totalUsers.
     */
    public final int members;
    /** Whether the signed-in user has joined the chat. */
    public final boolean subscribed;
    /** A channel only its owners post to. */
    public final boolean readOnly;
    /** The chat's kind: 2 group, 3 channel, others private chats. */
    public final int type;
    /** Time of the chat's last activity. */
    public final long time;
    /** The chat's last message (its title line) and that message's details. */
    public final String titleMessage;
    /**
     * This and the other title fields are 0 or null for a chat built by the short constructor or
     * by fromJson.
     */
    public final long titleMessageId;
    public final long titleUser;
    public final long titleMessageFlags;
    public final int titleType;
    public final String titleMime;
    /**
     * Null in the short form, as are avatar, description, links and inviteLink.
     */
    public final String avatarHash;
    public final byte[] avatar;
    public final String description;
    public final String[] links;
    public final String inviteLink;
    /**
     * Stays 0 in the short form, as do flags, unread, permissions and lastMessageId.
     */
    public final long author;
    /** Id of the last message the user has seen. */
    public final long lastAccess;
    public final long flags;
    public final int unread;
    public final long permissions;
    public final int totalUsers;
    public final long lastMessageId;
    /**
     * Null unless the full constructor supplies it.
     */
    public final String language;

    /**
     * Short form taking id, name, member count and the two flags; type and time become 0.
     */
    public ChatDialog(long id, String name, int members, boolean subscribed, boolean readOnly) {
        // Arguments follow the private constructor's order, where id is the thirteenth argument
        // and members fills the totalUsers slot.
        this(name, null, 0L, 0L, 0L, 0, null, null, null, null, null, null, id, 0L, 0L, 0L, 0, 0L, 0, 0L, members,
                0L, null, subscribed, readOnly);
    }

    /**
     * Full form; it has no way to set subscribed or readOnly, so both end up false.
     */
    public ChatDialog(String name, String titleMessage, long titleMessageId, long titleUser, long titleMessageFlags,
                      int titleType, String titleMime, String avatarHash, byte[] avatar, String description,
                      String[] links, String inviteLink, long id, long author, long lastAccess, long time, int type,
                      long flags, int unread, long permissions, int totalUsers, long lastMessageId, String language) {
        this(name, titleMessage, titleMessageId, titleUser, titleMessageFlags, titleType, titleMime, avatarHash, avatar,
                description, links, inviteLink, id, author, lastAccess, time, type, flags, unread, permissions,
                totalUsers, lastMessageId, language, false, false);
    }

    /**
     * Every construction path ends here. It only assigns fields, without checks, so null strings
     * and arrays are stored as given.
     */
    private ChatDialog(String name, String titleMessage, long titleMessageId, long titleUser, long titleMessageFlags,
                       int titleType, String titleMime, String avatarHash, byte[] avatar, String description,
                       String[] links, String inviteLink, long id, long author, long lastAccess, long time, int type,
                       long flags, int unread, long permissions, int totalUsers, long lastMessageId, String language,
                       boolean subscribed, boolean readOnly) {
        this.id = id;
        this.name = name;
        // No separate members argument exists; members copies totalUsers.
        this.members = totalUsers;
        this.subscribed = subscribed;
        this.readOnly = readOnly;
        this.type = type;
        this.time = time;
        this.titleMessage = titleMessage;
        this.titleMessageId = titleMessageId;
        this.titleUser = titleUser;
        this.titleMessageFlags = titleMessageFlags;
        this.titleType = titleType;
        this.titleMime = titleMime;
        this.avatarHash = avatarHash;
        this.avatar = avatar;
        this.description = description;
        this.links = links;
        this.inviteLink = inviteLink;
        this.author = author;
        this.lastAccess = lastAccess;
        this.flags = flags;
        this.unread = unread;
        this.permissions = permissions;
        this.totalUsers = totalUsers;
        this.lastMessageId = lastMessageId;
        this.language = language;
    }

    /**
     * Example: {"id":5,"members":12,"read_only":true} gives id 5, name null, members and
     * totalUsers 12, subscribed false and readOnly true.
     */
    public static ChatDialog fromJson(JSONObject json) throws JSONException {
        // getLong throws JSONException when "id" is missing or not a number; the opt calls fall
        // back to null, 0 or false instead of failing.
        return new ChatDialog(json.getLong("id"), json.optString("name", null), json.optInt("members"),
                json.optBoolean("subscribed"), json.optBoolean("read_only"));
    }
}
