/*
 * Unit tests that drive small collection, key, settings, base-16 and bitwise helpers through their
 * public calls and check exact results. The setOf helper builds RegularImmutableSet inputs by
 * hand, and three tests go on from it to the set, its array-backed list views and their list
 * iterator. The other tests each build their own objects and share no state, so they can run in
 * any order.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import org.junit.Test;

public class CollectionsAndEncodingTest {
  // A table of 8 slots, filled by linear probing.
  private static RegularImmutableSet setOf(Object... elements) {
    // Callers must pass distinct elements, at most eight of them; with nine, the probe loop below
    // finds no free slot and never ends.
    Object[] table = new Object[8];
    int hash = 0;
    for (Object e : elements) {
      int i = HashSpread.spread(e.hashCode());
      // The probe starts at the spread hash and steps to the next slot on a collision, and masking
      // with 7 wraps index 8 back to 0.
      while (table[i & 7] != null) {
        i++;
      }
      table[i & 7] = e;
      // Sums the element hash codes, the value a Set reports as its hashCode.
      hash += e.hashCode();
    }
    // Passes 7, the same mask used for probing, and the element count; the elements array keeps
    // insertion order.
    return new RegularImmutableSet(elements, hash, table, 7, elements.length);
  }

  @Test
  public void regularImmutableSetFindsItsElementsAndIteratesInOrder() {
    RegularImmutableSet set = setOf("eur", "usd", "jpy");
    assertTrue(set.contains("eur") && set.contains("usd") && set.contains("jpy"));
    assertFalse(set.contains("gbp") || set.contains(null) || RegularImmutableSet.EMPTY_SET.contains("eur"));
    assertEquals(3, set.size());
    // Iteration follows the elements array, not the order of the hash table's slots.
    assertEquals(List.of("eur", "usd", "jpy"), Arrays.asList(set.toArray()));
    Object[] dst = {"gbp", null, null, null};
    // Copying starts at index 1 and returns 4, the index after the last slot written: 1 + 3
    // elements.
    assertEquals(4, set.copyIntoArray(dst, 1));
    assertEquals(List.of("gbp", "eur", "usd", "jpy"), Arrays.asList(dst));
    // The iterator is read-only.
    assertThrows(UnsupportedOperationException.class, set.iterator()::remove);
  }

  @Test
  public void subListsShareTheArrayAndCheckTheirBounds() {
    ArrayBackedList list = setOf("a", "b", "c", "d", "e").asList();
    ArrayBackedList sub = list.subList(1, 4);
    ArrayBackedList subSub = sub.subList(1, 3);
    assertEquals(List.of("b", "c", "d"), sub);
    assertEquals(List.of("c", "d"), subSub);
    // Offsets add up against the backing array: sub starts at 1, so subSub's range 1 to 3 inside
    // it becomes 2 to 4.
    assertEquals(List.of(2, 4), List.of(subSub.arrayStart(), subSub.arrayEnd()));
    assertSame(list.backingArray(), subSub.backingArray());
    // Bounds are checked against the sublist's own size of 3, even though the backing array holds
    // an element at index 1 + 3.
    assertThrows(IndexOutOfBoundsException.class, () -> sub.get(3));
    assertThrows(IndexOutOfBoundsException.class, () -> sub.subList(2, 4));
  }

  @Test
  public void listIteratorWalksBothWaysAndStaysReadOnly() {
    // Index 1 puts the cursor between "a" and "b".
    ListIterator it = setOf("a", "b").asList().listIterator(1);
    assertEquals("b", it.next());
    assertThrows(NoSuchElementException.class, it::next);
    // After next, previous returns the same element again, as the ListIterator contract requires.
    assertEquals("b", it.previous());
    assertEquals("a", it.previous());
    assertEquals(-1, it.previousIndex());
    assertThrows(NoSuchElementException.class, it::previous);
    assertThrows(UnsupportedOperationException.class, () -> it.set("c"));
    // A start index may equal the size but not pass it, and 2 is past a one-element list.
    assertThrows(IndexOutOfBoundsException.class, () -> setOf("a").asList().listIterator(2));
  }

  @Test
  public void concatIteratorTurnsNumbersThenStringsIntoKeys() {
    // Numbers from the first iterator and the string from the second come out in that order, each
    // wrapped as a StringKey whose key is its text, so 7 becomes "7".
    ConcatIterator it = new ConcatIterator(null, List.of(7, 42).iterator(), List.of("x").iterator());
    StringBuilder keys = new StringBuilder();
    while (it.hasNext()) {
      keys.append(((StringKey) it.next()).key).append(',');
    }
    assertEquals("7,42,x,", keys.toString());
    // Once both sources are drained, next throws rather than returning null.
    assertThrows(NoSuchElementException.class, it::next);
  }

  @Test
  public void longStringKeysTreatNullsAsValues() {
    // Two null strings compare equal, so a null half does not break equals.
    assertEquals(new LongStringKey(5, null), new LongStringKey(5, null));
    assertEquals(new LongStringKey(5, "a").hashCode(), new LongStringKey(5, "a").hashCode());
    assertNotEquals(new LongStringKey(5, "a"), new LongStringKey(6, "a"));
    // Both the long and the string take part in equality.
    assertNotEquals(new LongStringKey(5, "a"), new LongStringKey(5, null));
  }

  @Test
  public void settingsMapStoresExtrasAsTextAndCopiesOnToBuilder() {
    SettingsMap settings = SettingsMap.builder().setUrl("http://127.0.0.1/").setPriority(2)
        .setServer(new ServerInfo()).setTimestamp(10).setTimeout(20)
        .putInt("port", 443).putLong("size", 1L << 40).putString("name", "demo").build();
    assertEquals(443, settings.getInt("port"));
    assertEquals(1L << 40, settings.getLong("size"));
    // A missing string reads as an empty string, not null.
    assertEquals("", settings.getString("missing"));
    // Missing numeric keys come back without an exception, as values that add up to 0.
    assertEquals(0, settings.getInt("missing") + settings.getLong("missing"));
    // Extras are kept as text, so reading a non-numeric string as an int fails when the number is
    // parsed.
    assertThrows(NumberFormatException.class, () -> settings.getInt("name"));
    // asMap gives a read-only view.
    assertThrows(UnsupportedOperationException.class, () -> settings.asMap().put("x", "y"));
    // toBuilder starts from a copy, so the change below leaves settings untouched.
    SettingsMap changed = settings.toBuilder().putString("name", "live").build();
    assertEquals("live", changed.getString("name"));
    assertEquals("demo", settings.getString("name"));
    // Equality compares contents, so a rebuilt copy equals the original.
    assertEquals(settings, settings.toBuilder().build());
  }

  @Test
  public void base16EncodesEachByteAsTwoUpperCaseDigits() throws Exception {
    Base16Encoder encoder = new Base16Encoder("base16()", null);
    StringBuilder out = new StringBuilder();
    // Offset 1 and length 4 skip the leading 1, and -1 prints as FF because the byte is taken as
    // unsigned 0xFF.
    encoder.encodeTo(out, new byte[] {1, 0x3C, -1, 0, 0x7F}, 1, 4);
    assertEquals("3CFF007F", out.toString());
    // Offset 1 plus length 3 reaches index 4, which is beyond a three-byte array.
    assertThrows(IndexOutOfBoundsException.class, () -> encoder.encodeTo(out, new byte[3], 1, 3));
  }

  @Test
  public void alphabetSizesChunksAndRejectsBadCharacters() {
    EncodingAlphabet hex = new EncodingAlphabet("hex", "0123456789abcdef".toCharArray());
    // 16 symbols give 4 bits each, two characters make 8 bits or one whole byte, and the mask 15
    // keeps the low 4 bits.
    assertEquals(List.of(4, 2, 1, 15), List.of(hex.bitsPerChar, hex.charsPerChunk, hex.bytesPerChunk, hex.mask));
    EncodingAlphabet base32 = new EncodingAlphabet("b32", "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".toCharArray());
    // 32 symbols give 5 bits each; the shortest run that fills whole bytes is 40 bits, which is 8
    // characters for 5 bytes.
    assertEquals(List.of(8, 5), List.of(base32.charsPerChunk, base32.bytesPerChunk));
    // The repeated 0 is rejected.
    assertThrows(IllegalArgumentException.class, () -> new EncodingAlphabet("d", "0123456789abcde0".toCharArray()));
    // A character outside ASCII is rejected.
    assertThrows(IllegalArgumentException.class, () -> new EncodingAlphabet("w", "0123456789abcde\u00e9".toCharArray()));
    // Three symbols are not a power of two, so no whole bit width fits them.
    assertThrows(IllegalArgumentException.class, () -> new EncodingAlphabet("odd", "012".toCharArray()));
  }

  private static double run(Command command, double... args) {
    List<Request> values = new ArrayList<>();
    for (double arg : args) {
      values.add(new NumberValue(arg));
    }
    // The command's ordinal, written as a string, picks the operator; the lambda e -> e is passed
    // through unchanged, and the result is read back as a double.
    return new BitwiseOperators().call(String.valueOf(command.ordinal()), e -> e, values).toNumber();
  }

  @Test
  public void bitwiseOperatorsWorkOn32BitIntegers() {
    // In binary 12 is 1100 and 10 is 1010: AND gives 1000 = 8, OR gives 1110 = 14 and XOR gives
    // 0110 = 6.
    assertEquals(8, run(Command.BITWISE_AND, 12, 10), 0);
    assertEquals(14, run(Command.BITWISE_OR, 12, 10), 0);
    assertEquals(6, run(Command.BITWISE_XOR, 12, 10), 0);
    // NOT flips all 32 bits, so ~12 = -13.
    assertEquals(-13, run(Command.BITWISE_NOT, 12), 0);
    // Shifting 1 left by 31 places lands it in the sign bit, which gives the smallest int.
    assertEquals(-2147483648, run(Command.BITWISE_LEFT_SHIFT, 1, 31), 0);
    assertEquals(-4, run(Command.BITWISE_RIGHT_SHIFT, -8, 1), 0);
    // The signed shift keeps the sign, so -8 >> 1 = -4; the unsigned shift fills with zero, so
    // 0xFFFFFFF8 >>> 1 = 0x7FFFFFFC = 2147483644.
    assertEquals(2147483644, run(Command.BITWISE_UNSIGNED_RIGHT_SHIFT, -8, 1), 0);
    // Operands are cut to 32 bits first: 2^32 + 5 acts as 5, fractions and NaN are dropped.
    assertEquals(5, run(Command.BITWISE_AND, 4294967301.0, 7.9), 0);
    assertEquals(0, run(Command.BITWISE_OR, Double.NaN, 0), 0);
    // Wrong operand counts fail, since AND needs two and NOT takes one, and ADD is not handled by
    // these operators.
    assertThrows(IllegalArgumentException.class, () -> run(Command.BITWISE_AND, 1));
    assertThrows(IllegalArgumentException.class, () -> run(Command.BITWISE_NOT, 1, 2));
    assertThrows(IllegalArgumentException.class, () -> run(Command.ADD, 1, 2));
  }
}
