/*
 * Read-only, two-way list iterator over a fixed number of positions; subclasses supply each
 * element through elementAt. A single cursor between 0 and size marks the gap between elements.
 * next reads at the cursor and then advances, while previous steps back and then reads.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.util.NoSuchElementException;

abstract class BoundedListIterator extends ListIteratorBase {
   private int cursor;
   private final int size;

   protected BoundedListIterator(int size, int position) {
      // Throws IndexOutOfBoundsException unless 0 <= position <= size; a position equal to size
      // starts the iterator at the end.
      Preconditions.checkPositionIndex(position, size, "index");
      this.size = size;
      this.cursor = position;
   }

   protected abstract Object elementAt(int index);

   @Override
   public final boolean hasNext() {
      boolean result;
      if (this.cursor < this.size) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final boolean hasPrevious() {
      boolean result;
      if (this.cursor > 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final Object next() {
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         int index = this.cursor;
         this.cursor = index + 1;
         return this.elementAt(index);
      }
   }

   @Override
   public final int nextIndex() {
      return this.cursor;
   }

   @Override
   public final Object previous() {
      if (!this.hasPrevious()) {
         throw new NoSuchElementException();
      } else {
         int index = this.cursor - 1;
         this.cursor = index;
         // With size 3 and cursor 3, previous moves the cursor to 2 and returns elementAt(2);
         // nextIndex then reports 2.
         return this.elementAt(index);
      }
   }

   @Override
   public final int previousIndex() {
      return this.cursor - 1;
   }
}
