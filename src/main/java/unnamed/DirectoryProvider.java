package unnamed;

/** Gives the directory, ending with '/', where {@link BitmapCache} keeps its files. */
public interface DirectoryProvider {
    /**
     * The result must end with '/', as the interface comment states.
     */
    String getDirectory();
}
