package unnamed;

import java.util.List;

/**
 * Command lookup, argument count checks and the number conversions of the expression language.
 */
final class CommandUtils {
    private static final double TWO_POW_32 = 4294967296.0;

    private CommandUtils() {}

    static Command commandFor(String key) {
        Command command = null;
        if (key != null && !key.isEmpty()) {
            // The key is the command's number; a key that is no number throws NumberFormatException.
            int id = Integer.parseInt(key);
            // A number that is negative or past the last command gives null and so the exception
            // below.
            command = id >= 0 && id < Command.values().length ? Command.values()[id] : null;
        }
        if (command == null) {
            throw new IllegalArgumentException(String.format("Unsupported commandId %s", key));
        }
        return command;
    }

    static void checkArgCount(String name, int count, List args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(String.format("%s operation requires %s parameters found %s",
                    name, count, args.size()));
        }
    }

    /** The number cut to 32 bits as a signed int; NaN and infinities give 0. */
    static int toInt32(Double number) {
        // The cast keeps the low 32 bits: 4294967295 becomes -1 and 2147483648 becomes
        // -2147483648.
        return (int) toUint32(number);
    }

    /** The number cut to 32 bits as an unsigned value; NaN and infinities give 0. */
    static long toUint32(Double number) {
        double value = number;
        // -0.0 == 0.0 is true, so negative zero returns here too.
        if (Double.isNaN(value) || Double.isInfinite(value) || value == 0.0) {
            return 0;
        }
        // Truncates toward zero: 3.7 gives 3 and -3.7 gives -3.
        double truncated = Math.signum(value) * Math.floor(Math.abs(value));
        // Java's % keeps the dividend's sign, so a negative result needs the shift below; for
        // example, -1 becomes 4294967295.
        double wrapped = truncated % TWO_POW_32;
        if (wrapped < 0) {
            wrapped += TWO_POW_32;
        }
        return (long) wrapped;
    }
}
