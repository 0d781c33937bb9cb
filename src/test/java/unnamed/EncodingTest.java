package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EncodingTest {
    private static void assertIllegal(Runnable r) {
        try {
            r.run();
            fail("expected IllegalArgumentException");
        } catch (IllegalArgumentException expected) {
            // expected
        }
    }

    @Test
    public void base16EncodesEachByteAsTwoUpperCaseDigits() throws Exception {
        Base16Encoder encoder = new Base16Encoder("base16()", null);
        StringBuilder out = new StringBuilder();
        encoder.encodeTo(out, new byte[] {0x3C, -1, 0, 0x7F}, 0, 4);
        assertEquals("3CFF007F", out.toString());
        try {
            encoder.encodeTo(new StringBuilder(), new byte[2], 0, 3);
            fail();
        } catch (IndexOutOfBoundsException expected) {
            // expected
        }
    }

    @Test
    public void alphabetRejectsBadCharactersAndLengths() {
        EncodingAlphabet hex = new EncodingAlphabet("hex", "0123456789abcdef".toCharArray());
        assertEquals("hex", hex.toString());
        assertEquals(4, hex.bitsPerChar);
        assertEquals(2, hex.charsPerChunk);
        assertEquals(1, hex.bytesPerChunk);
        assertEquals(15, hex.mask);
        assertEquals('c', hex.charAt(12));
        assertFalse(hex.isPaddingSupported('='));
        assertEquals(hex, new EncodingAlphabet("other", "0123456789abcdef".toCharArray()));
        EncodingAlphabet base32 = new EncodingAlphabet("b32", "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".toCharArray());
        assertEquals(8, base32.charsPerChunk);
        assertEquals(5, base32.bytesPerChunk);
        assertIllegal(() -> new EncodingAlphabet("dup", "0123456789abcde0".toCharArray()));
        assertIllegal(() -> new EncodingAlphabet("wide", "0123456789abcde\u00e9".toCharArray()));
        assertIllegal(() -> new EncodingAlphabet("odd", "012".toCharArray()));
    }

    private static double run(Command command, double... args) {
        Request[] values = new Request[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = new NumberValue(args[i]);
        }
        Response identity = expression -> expression;
        return new BitwiseOperators().call(String.valueOf(command.ordinal()), identity, Arrays.asList(values))
                .toNumber();
    }

    @Test
    public void bitwiseOperatorsWorkOn32BitIntegers() {
        assertEquals(8, run(Command.BITWISE_AND, 12, 10), 0);
        assertEquals(14, run(Command.BITWISE_OR, 12, 10), 0);
        assertEquals(6, run(Command.BITWISE_XOR, 12, 10), 0);
        assertEquals(-13, run(Command.BITWISE_NOT, 12), 0);
        assertEquals(-2147483648, run(Command.BITWISE_LEFT_SHIFT, 1, 31), 0);
        assertEquals(2, run(Command.BITWISE_LEFT_SHIFT, 1, 33), 0);
        assertEquals(-4, run(Command.BITWISE_RIGHT_SHIFT, -8, 1), 0);
        assertEquals(2147483644, run(Command.BITWISE_UNSIGNED_RIGHT_SHIFT, -8, 1), 0);
        // Operands are cut to 32 bits first: 2^32 + 5 acts as 5, fractions are dropped.
        assertEquals(5, run(Command.BITWISE_AND, 4294967301.0, 7.9), 0);
        assertEquals(0, run(Command.BITWISE_OR, Double.NaN, 0), 0);
    }

    @Test
    public void bitwiseOperatorsRejectWrongArgumentCountsAndOtherCommands() {
        assertIllegal(() -> run(Command.BITWISE_AND, 1));
        assertIllegal(() -> run(Command.BITWISE_NOT, 1, 2));
        assertIllegal(() -> run(Command.ADD, 1, 2));
        List<Request> none = Arrays.asList();
        assertIllegal(() -> new BitwiseOperators().call("99", e -> e, none));
    }
}
