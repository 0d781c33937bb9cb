package unnamed;

import java.util.Iterator;

/**
 * Iterator whose remove always throws UnsupportedOperationException.
 */
public abstract class ReadOnlyIterator implements Iterator {
    protected ReadOnlyIterator() {}

    @Override
    @Deprecated
    public final void remove() {throw new UnsupportedOperationException();}
}
