/*
 * wrap() gives a view of an array's first size elements; listIterator builds a BoundedListIterator
 * that reads through get(), and subList hands back this list for the full range or a SubList
 * otherwise.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Read-only list over a range of an array; sub lists share the array.
 */
abstract class ArrayBackedList extends AbstractList implements RandomAccess {
    /** A list of the first size elements of elements. */
    static ArrayBackedList wrap(Object[] elements, int size) {
        // The anonymous list holds the caller's array itself, so later writes to it show through;
        // get rejects indices at or past size even when the array is longer.
        return new ArrayBackedList() {
            @Override
            Object[] backingArray() {
                return elements;
            }

            @Override
            int arrayStart() {
                return 0;
            }

            @Override
            int arrayEnd() {
                return size;
            }

            @Override
            public Object get(int i) {
                Preconditions.checkElementIndex(i, size, "index");
                return elements[i];
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    abstract Object[] backingArray();

    abstract int arrayStart();

    abstract int arrayEnd();

    @Override
    public ListIteratorBase listIterator(int index) {
        // The iterator's bound is size() taken when it is created, and each element is fetched
        // through get().
        return new BoundedListIterator(size(), index) {
            @Override
            protected Object elementAt(int i) {
                return get(i);
            }
        };
    }

    @Override
    public ArrayBackedList subList(int from, int to) {
        Preconditions.checkPositionIndexes(from, to, size());
        // checkPositionIndexes throws IndexOutOfBoundsException when from > to or either is
        // outside 0..size(); for a list of 5, subList(0, 5) returns this and subList(1, 4) a
        // SubList at 1 of length 3.
        return to - from == size() ? this : new SubList(this, from, to - from);
    }
}
