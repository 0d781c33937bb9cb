/*
 * Iterates over two iterators in sequence and wraps each element as a StringKey. Integers from the
 * first are converted with toString, and Strings from the second are used as they are.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class ConcatIterator implements Iterator {
    final Iterator first;
    final Iterator second;
    ConcatIterator(IteratorSource source, Iterator first, Iterator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean hasNext() {
        return first.hasNext() || second.hasNext();
    }

    @Override
    public final Object next() {
        StringKey next;
        if (first.hasNext()) {
            next = new StringKey(((Integer)first.next()).toString());
        } else {
            // When both iterators are exhausted, this follows the Iterator contract by throwing
            // NoSuchElementException.
            if (!second.hasNext())
                throw new NoSuchElementException();
            next = new StringKey((String)second.next());
        }
        return next;
    }
}
