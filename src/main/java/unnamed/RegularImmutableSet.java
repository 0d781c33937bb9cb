/*
 * Immutable set holding its elements twice: a dense array used for iteration, copying and list
 * views, and an open-addressing hash table with linear probing used by contains. The hash code and
 * size are passed in precomputed, and the empty set has a zero-length table, so contains returns
 * false at once.
 */
package unnamed;

import java.util.Iterator;

//@f:0
final class RegularImmutableSet extends ArraySetBase
{
  private static final Object[] EMPTY_ARRAY = new Object[0];
  static final RegularImmutableSet EMPTY_SET = new RegularImmutableSet(EMPTY_ARRAY, 0, EMPTY_ARRAY, 0, 0);
  final transient Object[] elements;
  private final transient int hashCode;
  final transient Object[] hashTable;
  private final transient int hashMask;
  private final transient int size;

  RegularImmutableSet(Object[] elements, int hashCode, Object[] hashTable, int hashMask, int size)
  {
    this.elements = elements;
    this.hashCode = hashCode;
    this.hashTable = hashTable;
    this.hashMask = hashMask;
    this.size = size;
  }

  @Override
  public final boolean contains(Object target)
  {
    Object[] table = hashTable;
    if(target == null || table.length == 0)
    {
      return false;
    }
    // Spreads the hash, then probes from the masked index, wrapping through the mask, until it
    // finds an equal element or an empty slot; the table must keep at least one null slot or a
    // miss never ends. For example, with mask 7 a miss at 7 moves on to 8 & 7 = 0.
    int i = HashSpread.spread(target.hashCode());
    while(true)
    {
      i &= hashMask;
      Object candidate = table[i];
      if(candidate == null)
      {
        return false;
      }
      else if(candidate.equals(target))
      {
        return true;
      }
      i++;
    }
  }

  @Override
  final int copyIntoArray(Object[] dst, int offset)
  {
    // dst needs room for size elements from offset on; the return value is the next free index.
    System.arraycopy(elements, 0, dst, offset, size);
    return offset + size;
  }

  @Override
  final int internalArrayEnd()
  {
    return size;
  }

  @Override
  final int internalArrayStart()
  {
    return 0;
  }

  @Override
  public final int hashCode()
  {
    return hashCode;
  }

  @Override
  final Object[] internalArray()
  {
    return elements;
  }

  @Override
  public final Iterator iterator()
  {
    return asList().listIterator(0);
  }

  @Override
  public final ListIteratorBase listIterator2()
  {
    return asList().listIterator(0);
  }

  @Override
  final ArrayBackedList createAsList()
  {
    return ArrayBackedList.wrap(elements, size);
  }

  @Override
  final boolean isHashCodeFast()
  {
    return true;
  }

  @Override
  public final int size()
  {
    return size;
  }
}
//@f:1
