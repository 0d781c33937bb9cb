package unnamed;

/** Result of NonEmptyValidator's check of a password. */
public enum LoginPasswordError {
    VALID,
    /**
     * ERR_EMPTY is the only failing result.
     */
    ERR_EMPTY
}
