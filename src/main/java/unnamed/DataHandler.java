package unnamed;

/** Handles the chat's messages that carry data of one type; one of the chat engine's message types. */
public abstract class DataHandler<T> implements MessageType {
    protected abstract Class<T> getDataClass();

    protected abstract void onData(T data);

    /** Hands data to onData when it is of this handler's type, and says whether it was. */
    public boolean handle(Object data) {
        Class<T> type = getDataClass();
        // isInstance is false for null, so null never reaches onData and handle returns false.
        if (!type.isInstance(data)) {
            return false;
        }
        // The cast cannot fail after the check above.
        onData(type.cast(data));
        return true;
    }
}
