package unnamed;

/** Where a {@link ResultUtil.ResultFactory} takes a result from. */
interface ResultSource {
}
