/*
 * Base for read-only list iterators: add and set always throw UnsupportedOperationException, as
 * Guava's UnmodifiableIterator does for remove.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.ListIterator;

public abstract class ListIteratorBase extends UnmodifiableIterator implements ListIterator {
    @Override
    @Deprecated
    public final void add(Object object) {throw new UnsupportedOperationException();}

    @Override
    @Deprecated
    public final void set(Object object) {throw new UnsupportedOperationException();}

    protected ListIteratorBase() {}
}
