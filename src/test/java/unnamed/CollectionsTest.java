package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;

import org.junit.Test;

public class CollectionsTest {
    /** A set of the given strings with a table of 8 slots, filled by linear probing. */
    private static RegularImmutableSet setOf(Object... elements) {
        Object[] table = new Object[8];
        int hash = 0;
        for (Object e : elements) {
            int i = HashSpread.spread(e.hashCode());
            while (table[i & 7] != null) {
                i++;
            }
            table[i & 7] = e;
            hash += e.hashCode();
        }
        return new RegularImmutableSet(elements, hash, table, 7, elements.length);
    }

    private static <T extends Throwable> void assertThrows(Class<T> type, Runnable r) {
        try {
            r.run();
            fail("expected " + type.getSimpleName());
        } catch (Throwable t) {
            assertTrue(t.toString(), type.isInstance(t));
        }
    }

    @Test
    public void regularImmutableSetFindsItsElementsAndIteratesInOrder() {
        RegularImmutableSet set = setOf("eur", "usd", "jpy");
        assertTrue(set.contains("eur") && set.contains("usd") && set.contains("jpy"));
        assertFalse(set.contains("gbp"));
        assertFalse(set.contains(null));
        assertFalse(RegularImmutableSet.EMPTY_SET.contains("eur"));
        assertEquals(3, set.size());
        assertEquals("eur".hashCode() + "usd".hashCode() + "jpy".hashCode(), set.hashCode());
        assertEquals(Arrays.asList("eur", "usd", "jpy"), Arrays.asList(set.toArray()));
        Iterator it = set.iterator();
        assertEquals("eur", it.next());
        assertThrows(UnsupportedOperationException.class, it::remove);
    }

    @Test
    public void subListsShareTheArrayAndCheckTheirBounds() {
        ArrayBackedList list = setOf("a", "b", "c", "d", "e").asList();
        ArrayBackedList sub = list.subList(1, 4);
        assertEquals(Arrays.asList("b", "c", "d"), sub);
        ArrayBackedList subSub = sub.subList(1, 3);
        assertEquals(Arrays.asList("c", "d"), subSub);
        assertEquals(2, subSub.arrayStart());
        assertEquals(4, subSub.arrayEnd());
        assertSame(list.backingArray(), subSub.backingArray());
        assertSame(list, list.subList(0, 5));
        assertThrows(IndexOutOfBoundsException.class, () -> sub.get(3));
        assertThrows(IndexOutOfBoundsException.class, () -> sub.subList(2, 4));
        assertThrows(IndexOutOfBoundsException.class, () -> list.subList(3, 2));
    }

    @Test
    public void listIteratorWalksBothWaysAndStaysReadOnly() {
        ListIterator it = setOf("a", "b").asList().listIterator(0);
        assertFalse(it.hasPrevious());
        assertEquals(-1, it.previousIndex());
        assertEquals("a", it.next());
        assertEquals("b", it.next());
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        assertEquals(2, it.nextIndex());
        assertEquals("b", it.previous());
        assertThrows(UnsupportedOperationException.class, () -> it.add("c"));
        assertThrows(UnsupportedOperationException.class, () -> it.set("c"));
        ListIterator atEnd = setOf("a", "b").asList().listIterator(2);
        assertEquals("b", atEnd.previous());
        assertThrows(IndexOutOfBoundsException.class, () -> setOf("a").asList().listIterator(2));
    }

    @Test
    public void concatIteratorTurnsNumbersThenStringsIntoKeys() {
        ConcatIterator it = new ConcatIterator(null, Arrays.asList(7, 42).iterator(),
                Arrays.asList("x").iterator());
        StringBuilder keys = new StringBuilder();
        while (it.hasNext()) {
            keys.append(((StringKey) it.next()).key).append(',');
        }
        assertEquals("7,42,x,", keys.toString());
        assertThrows(NoSuchElementException.class, it::next);
    }

    @Test
    public void keysAndEqualityTreatNullsAsValues() {
        assertEquals(new LongStringKey(5, null), new LongStringKey(5, null));
        assertEquals(new LongStringKey(5, "a").hashCode(), new LongStringKey(5, "a").hashCode());
        assertNotEquals(new LongStringKey(5, "a"), new LongStringKey(6, "a"));
        assertNotEquals(new LongStringKey(5, "a"), new LongStringKey(5, null));
        assertTrue(NullSafeEquals.equal(null, null));
        assertTrue(NullSafeEquals.equal("a", new String("a")));
        assertFalse(NullSafeEquals.equal(null, "a"));
        assertFalse(NullSafeEquals.equal("a", null));
    }

    @Test
    public void settingsMapStoresExtrasAsTextAndCopiesOnToBuilder() {
        ServerInfo server = new ServerInfo();
        SettingsMap settings = SettingsMap.builder().setUrl("http://127.0.0.1/").setPriority(2)
                .setServer(server).setTimestamp(10).setTimeout(20)
                .putInt("port", 443).putLong("size", 1L << 40).putString("name", "demo").build();
        assertEquals(443, settings.getInt("port"));
        assertEquals(1L << 40, settings.getLong("size"));
        assertEquals("443", settings.getString("port"));
        assertEquals("", settings.getString("missing"));
        assertEquals(0, settings.getInt("missing"));
        assertEquals(0, settings.getLong("missing"));
        assertThrows(NumberFormatException.class, () -> settings.getInt("name"));
        Map<String, String> map = settings.asMap();
        assertThrows(UnsupportedOperationException.class, () -> map.put("x", "y"));

        SettingsMap changed = settings.toBuilder().putString("name", "live").build();
        assertEquals("live", changed.getString("name"));
        assertEquals("demo", settings.getString("name"));
        assertSame(server, changed.getServer());
        assertEquals(Integer.valueOf(2), changed.getPriority());
        assertEquals(20, changed.getTimeout());
        assertNotEquals(settings, changed);
        assertEquals(settings, settings.toBuilder().build());
    }
}
