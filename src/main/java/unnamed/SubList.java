/*
 * View over a contiguous range of another ArrayBackedList. Indices are shifted by offset into the
 * delegate, and the backing array and its bounds are shared rather than copied.
 */
package unnamed;

import com.google.common.base.Preconditions;

final class SubList extends ArrayBackedList {
    final ArrayBackedList delegate;
    final transient int length;
    final transient int offset;

    SubList(ArrayBackedList l, int i, int n) {
        delegate = l;
        offset = i;
        length = n;
    }

    @Override
    final int arrayEnd() {
        return delegate.arrayStart() + offset + length;
    }

    @Override
    public final Object get(int i) {
        // Bounds are checked against this view's length, not against the delegate's size.
        Preconditions.checkElementIndex(i, length, "index");
        return delegate.get(i + offset);
    }

    @Override
    final int arrayStart() {
        return delegate.arrayStart() + offset;
    }

    @Override
    final Object[] backingArray() {
        return delegate.backingArray();
    }

    @Override
    public final ArrayBackedList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, length);
        // Nested ranges are taken from the delegate directly; e.g. with offset 3, subList(1, 4)
        // becomes delegate.subList(4, 7).
        return ((ArrayBackedList) delegate).subList(fromIndex + offset, offset + toIndex);
    }

    @Override
    public final int size() {
        return length;
    }
}
