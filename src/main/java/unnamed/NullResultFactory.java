/*
 * ResultFactory that ignores its source and always returns null.
 */
package unnamed;

final class NullResultFactory
    implements ResultUtil.ResultFactory
{
    @Override
    public final Object create(ResultSource resultsource) {
        return null;
    }
}
