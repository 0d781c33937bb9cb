package unnamed;

/**
 * Receives the entry picked in a menu.
 */
public interface MenuCallback<T> {

    /**
     * MessageActionMenu passes a MessageMenuItem here.
     */
    void onItemSelected(T item);
}
