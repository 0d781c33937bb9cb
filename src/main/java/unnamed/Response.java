package unnamed;

/**
 * Evaluation context: turns an argument expression into its value.
 */
public interface Response {
    /**
     * The result is again a Request, so it can be read with toNumber.
     */
    Request evaluate(Request expression);
}
