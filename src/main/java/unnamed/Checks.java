package unnamed;

/**
 * Argument and index checks that throw with a formatted message.
 */
final class Checks {
    private Checks() {}

    static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    static void checkArgument(boolean expression, String template, Object arg) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(template, arg));
        }
    }

    static int checkElementIndex(int index, int size, String desc) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(String.format("%s (%s) must be in 0..%s", desc, index, size - 1));
        }
        return index;
    }

    static int checkPositionIndex(int index, int size, String desc) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(String.format("%s (%s) must be in 0..%s", desc, index, size));
        }
        return index;
    }

    static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(String.format("start %s, end %s, size %s", start, end, size));
        }
    }
}
