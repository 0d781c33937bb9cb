/*
 * Immutable composite key of a long and a nullable String. Its value-based equality and matching
 * hashCode let it index hash-based collections.
 */
package unnamed;

import java.util.Objects;

public class LongStringKey
{
    private final long longValue;
    private final String stringValue;

    public LongStringKey(long longValue, String stringValue) {
        this.longValue = longValue;
        this.stringValue = stringValue;
    }

    @Override
    public boolean equals(Object obj) {
        boolean flag = true;
        if (this == obj) {
            return true;
        }
        // Exact class comparison means subclass instances never equal this class. Strings compare
        // with Objects.equals, so (5, null) equals (5, null).
        if (obj != null && getClass() == obj.getClass()) {
            LongStringKey key = (LongStringKey) obj;
            return longValue != key.longValue || !Objects.equals(stringValue, key.stringValue) ? false : flag;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{longValue, stringValue});
    }
}
