package unnamed;

/**
 * Owner of the iterators that a ConcatIterator joins.
 */
interface IteratorSource {
}
