package unnamed;

/** Makes results from their sources. */
final class ResultUtil {
    /**
     * Builds one result from its source; each factory decides the returned type.
     */
    interface ResultFactory {
        Object create(ResultSource source);
    }
}
