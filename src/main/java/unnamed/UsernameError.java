package unnamed;

/** Result of UsernameValidator's format check. */
public enum UsernameError {
    /**
     * Each value's ordinal follows this order, so reordering changes ordinal().
     */
    VALID,
    ERR_NULL,
    ERR_EMPTY,
    ERR_NUM_OR_LETTERS_LIMIT,
    ERR_AUTO_LOGIN,
    ERR_NOT_MATCH_PATTERN
}
