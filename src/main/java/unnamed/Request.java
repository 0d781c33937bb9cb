package unnamed;

/**
 * A value of the expression language.
 */
public interface Request {
    /**
     * May return null, because NumberValue returns its stored Double as is.
     */
    Double toNumber();
}
