package unnamed;

import java.util.AbstractSet;

/**
 * Read-only set kept in an array, with a list view made once on first use.
 */
abstract class ArraySetBase extends AbstractSet {
    /**
     * Transient: it is not serialized and is made again on first use afterwards.
     */
    private transient ArrayBackedList asList;

    abstract int copyIntoArray(Object[] dst, int offset);

    abstract int internalArrayStart();

    abstract int internalArrayEnd();

    abstract Object[] internalArray();

    public abstract ListIteratorBase listIterator2();

    abstract ArrayBackedList createAsList();

    abstract boolean isHashCodeFast();

    final ArrayBackedList asList() {
        ArrayBackedList list = asList;
        // Made on the first call and reused afterwards; createAsList is not called again once set.
        if (list == null) {
            list = asList = createAsList();
        }
        return list;
    }
}
