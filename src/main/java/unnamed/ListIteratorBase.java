package unnamed;

import java.util.ListIterator;

/**
 * Read-only list iterator: add and set always throw UnsupportedOperationException.
 */
public abstract class ListIteratorBase extends ReadOnlyIterator implements ListIterator {
    @Override
    @Deprecated
    public final void add(Object object) {throw new UnsupportedOperationException();}

    @Override
    @Deprecated
    public final void set(Object object) {throw new UnsupportedOperationException();}

    protected ListIteratorBase() {}
}
