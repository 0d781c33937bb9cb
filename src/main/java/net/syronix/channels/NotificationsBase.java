package net.syronix.channels;

import unnamed.Preferences;
import unnamed.Serializer;

/**
 * The chat's notification settings; injected into the chat screens, which call none of its members yet.
 */
public class NotificationsBase {
    private final Serializer serializer;
    private final Preferences preferences;

    /**
     * Both collaborators are fixed at construction; the object holds no other state.
     */
    public NotificationsBase(Serializer serializer, Preferences preferences) {
        this.serializer = serializer;
        this.preferences = preferences;
    }
}
