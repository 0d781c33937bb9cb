/*
 * Evaluates seven bitwise commands with 32-bit integer semantics. The constructor registers the
 * supported commands in operators. call() maps the key to a Command, checks the argument count,
 * evaluates each argument through response, converts it with toInt32 or toUint32, applies the Java
 * operator and returns the result as a NumberValue double. Keys outside these cases go to
 * unsupported().
 */
package unnamed;

import java.util.List;

public final class BitwiseOperators extends CommandHandler {
    public BitwiseOperators() {
        this.operators.add(Command.BITWISE_AND);
        this.operators.add(Command.BITWISE_LEFT_SHIFT);
        this.operators.add(Command.BITWISE_NOT);
        this.operators.add(Command.BITWISE_OR);
        this.operators.add(Command.BITWISE_RIGHT_SHIFT);
        this.operators.add(Command.BITWISE_UNSIGNED_RIGHT_SHIFT);
        this.operators.add(Command.BITWISE_XOR);
    }

    @Override
    public final Request call(String key, Response response, List args) {
        // The case labels are ordinals of Command, so reordering that enum's constants changes
        // which operation each key runs; 4 is AND, 5 left shift, 6 NOT, 7 OR, 8 right shift, 9
        // unsigned right shift and 10 XOR.
        switch (CommandUtils.commandFor(key).ordinal()) {
            default: {return super.unsupported(key);}
            case 8: {
                CommandUtils.checkArgCount(Command.BITWISE_RIGHT_SHIFT.name(), 2, args);
                int left = CommandUtils.toInt32(response.evaluate((Request)args.get(0)).toNumber());
                long shift = CommandUtils.toUint32(response.evaluate((Request)args.get(1)).toNumber());
                // Only the low five bits of the count are used, so it lies in 0 to 31; a count of
                // 33 shifts by 1, and -8 >> 1 gives -4, keeping the sign.
                int rightShift = left >> (int)(shift & 0x1FL);
                return new NumberValue((double)rightShift);
            }
            case 5: {
                CommandUtils.checkArgCount(Command.BITWISE_LEFT_SHIFT.name(), 2, args);
                int left = CommandUtils.toInt32(response.evaluate((Request)args.get(0)).toNumber());
                long shift = CommandUtils.toUint32(response.evaluate((Request)args.get(1)).toNumber());
                int leftShift = left << (int)(shift & 0x1FL);
                return new NumberValue((double)leftShift);
            }
            case 10: {
                CommandUtils.checkArgCount(Command.BITWISE_XOR.name(), 2, args);
                int left = CommandUtils.toInt32(response.evaluate((Request)args.get(0)).toNumber());
                int right = CommandUtils.toInt32(response.evaluate((Request)args.get(1)).toNumber());
                int xor = left ^ right;
                return new NumberValue((double)xor);
            }
            case 7: {
                CommandUtils.checkArgCount(Command.BITWISE_OR.name(), 2, args);
                int left = CommandUtils.toInt32(response.evaluate((Request)args.get(0)).toNumber());
                int right = CommandUtils.toInt32(response.evaluate((Request)args.get(1)).toNumber());
                int or = left | right;
                return new NumberValue((double)or);
            }
            case 4: {
                CommandUtils.checkArgCount(Command.BITWISE_AND.name(), 2, args);
                int left = CommandUtils.toInt32(response.evaluate((Request)args.get(0)).toNumber());
                int right = CommandUtils.toInt32(response.evaluate((Request)args.get(1)).toNumber());
                int and = left & right;
                return new NumberValue((double)and);
            }
            case 6: {
                CommandUtils.checkArgCount(Command.BITWISE_NOT.name(), 1, args);
                int value = CommandUtils.toInt32(response.evaluate((Request)args.get(0)).toNumber());
                // Bitwise complement of the 32-bit value; 5 becomes -6.
                int not = ~value;
                return new NumberValue((double)not);
            }
            case 9: {
                CommandUtils.checkArgCount(Command.BITWISE_UNSIGNED_RIGHT_SHIFT.name(), 2, args);
                // The value stays in a long, so a 32-bit pattern with the top bit set is shifted
                // as a positive number: 4294967295 shifted by 28 gives 15.
                long value = CommandUtils.toUint32(response.evaluate((Request)args.get(0)).toNumber());
                long shift = CommandUtils.toUint32(response.evaluate((Request)args.get(1)).toNumber());
                long unsignedRightShift = value >>> (int)(shift & 0x1FL);
                return new NumberValue((double)unsignedRightShift);
            }
        }
    }
}
