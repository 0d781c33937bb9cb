package net.syronix.channels;

/**
 * A one-off event from a chat view model to its screen, with a payload for some types.
 */
public class ViewModelEvent {

    /**
     * Screens choose how to read the payload from this type.
     */
    public enum Type {
        UPDATE_TOOLBAR, UPDATE_CONTROL_STATE, UPDATE_MESSAGES, MESSAGE_DELETE, MESSAGE_SEEN, ATTACHMENT,
        CHAT_USER, ENRICH_IMAGE, LOADING, FILE_UPLOAD_ERROR, CHAT_DELETE, UPDATE_SUBSCRIBE_STATE
    }

    public final Type type;
    /**
     * Null for types that carry nothing; what it holds depends on the type.
     */
    public final Object payload;

    public ViewModelEvent(Type type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
