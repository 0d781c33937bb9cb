package unnamed;

public final class NullSafeEquals extends EqualityBase {

    /**
     * True when both are null or the same object; otherwise equals is called on a non-null first
     * argument.
     */
    public static boolean equal(Object a, Object b) {
        if (a == b) {
            return true;
        }
        return a != null && a.equals(b);
    }
}
