package net.syronix.metatrader4.types;

/**
 * A symbol of a folder or of a search result, filled by the native engine; for a search, where
 * the query was found.
 */
public class SymbolRecord {
    public enum MatchType { NONE, BY_NAME, BY_DESCRIPTION }

    public int id;
    public String name;
    public String description;
    /**
     * Defaults to NONE, so a record the engine gives no match holds NONE rather than null.
     */
    public MatchType matchType = MatchType.NONE;
    public int matchStart;

    /**
     * The name, as a list adapter shows the record.
     */
    @Override
    public String toString() {
        return name;
    }
}
