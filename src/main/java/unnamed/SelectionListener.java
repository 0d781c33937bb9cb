package unnamed;

/** Told which item the user picked. */
public interface SelectionListener<T> {
    /**
     * Receives the picked item itself rather than its position in the list.
     */
    void onItemSelected(T item);
}
