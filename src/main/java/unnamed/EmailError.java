package unnamed;

/** Result of EmailValidator's check of an e-mail address. */
public enum EmailError {
    /**
     * Also returned when no context was available and the domain list was not checked.
     */
    VALID,
    ERR_EMPTY,
    ERR_LENGTH_MIN,
    ERR_NOT_MATCH_PATTERN,
    ERR_FAKE_EMAIL
}
