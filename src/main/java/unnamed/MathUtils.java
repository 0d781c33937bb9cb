package unnamed;

import java.math.RoundingMode;

/**
 * Integer arithmetic with an explicit rounding mode.
 */
final class MathUtils {
    private MathUtils() {}

    /** Base-2 logarithm of a positive x; UNNECESSARY throws ArithmeticException unless x is a power of two. */
    static int log2(int x, RoundingMode mode) {
        if (x <= 0) {
            throw new IllegalArgumentException("x (" + x + ") must be > 0");
        }
        int floor = 31 - Integer.numberOfLeadingZeros(x);
        boolean exact = (x & (x - 1)) == 0;
        switch (mode) {
            case UNNECESSARY:
                if (!exact) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                return floor;
            case DOWN:
            case FLOOR:
                return floor;
            case UP:
            case CEILING:
                return exact ? floor : floor + 1;
            default:
                // Half modes: round up when x is above the geometric midpoint 2^(floor + 0.5).
                return exact || (long) x * x <= 1L << (2 * floor + 1) ? floor : floor + 1;
        }
    }

    /** p / q rounded as mode says; q == 0 throws ArithmeticException. */
    static int divide(int p, int q, RoundingMode mode) {
        if (q == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int div = p / q;
        int rem = p - q * div;
        if (rem == 0) {
            return div;
        }
        int signum = 1 | ((p ^ q) >> 31);
        boolean increment;
        switch (mode) {
            case UNNECESSARY:
                throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
            case DOWN:
                increment = false;
                break;
            case UP:
                increment = true;
                break;
            case CEILING:
                increment = signum > 0;
                break;
            case FLOOR:
                increment = signum < 0;
                break;
            default:
                int absRem = Math.abs(rem);
                int cmp = absRem - (Math.abs(q) - absRem);
                if (cmp == 0) {
                    increment = mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (div & 1) != 0);
                } else {
                    increment = cmp > 0;
                }
        }
        return increment ? div + signum : div;
    }
}
