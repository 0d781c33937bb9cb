package unnamed;

/**
 * Commands of the expression language, in the order whose ordinals the handlers switch on.
 */
public enum Command {
    /**
     * Ordinals are the command numbers, so add new commands only at the end or keys will map to
     * the wrong command.
     */
    ADD,
    AND,
    APPLY,
    ASSIGN,
    BITWISE_AND,
    BITWISE_LEFT_SHIFT,
    BITWISE_NOT,
    BITWISE_OR,
    BITWISE_RIGHT_SHIFT,
    BITWISE_UNSIGNED_RIGHT_SHIFT,
    BITWISE_XOR
}
