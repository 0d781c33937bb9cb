package unnamed;

/** A titled divider row in the chat's dialog list; the title is a string resource. */
public class SectionHeader {
    /**
     * A string resource id; 0 until setTitle is called.
     */
    private int title;

    public void setTitle(int title) {
        this.title = title;
    }

    public int getTitle() {
        return title;
    }
}
