package unnamed;

/**
 * A suggestion for the word being typed: a chat member's name.
 */
public class SearchResult {

    /**
     * Must not be null: SuggestionsAdapter diffs suggestions by name.equals.
     */
    public final String name;

    public SearchResult(String name) {
        this.name = name;
    }
}
