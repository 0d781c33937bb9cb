/*
 * Holds an alphabet whose size is a power of two, a table that maps ASCII codes back to character
 * values, and chunk sizes derived from the bits each character carries. The public constructor
 * builds the reverse table, rejecting non-ASCII and repeated characters. The private constructor
 * then checks the size and derives bitsPerChar, charsPerChunk, bytesPerChunk and mask. Equality
 * and hashing use only the characters and the case flag.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.math.IntMath;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Objects;

final class EncodingAlphabet {

    private final String encodingName;
    // The characters of the alphabet, indexed by their value
    private final char[] alphabet;
    private final byte[] decodeTable;
    private final boolean caseInsensitive;

    // 2^bitsPerChar = alphabet.length
    final int bitsPerChar;

    // Number of characters per chunk
    final int charsPerChunk;

    // Number of bytes per chunk
    final int bytesPerChunk;

    // alphabet.length - 1, the bit mask of one character's value
    final int mask;

    EncodingAlphabet(String name, char[] alphabetChars) {
        this(name, alphabetChars, buildDecodeTable(alphabetChars), false);
    }

    /**
     * The table is indexed by character code, with -1 meaning absent; for alphabet "AB", entry 'A'
     * is 0, 'B' is 1, and every other entry stays -1.
     */
    private static byte[] buildDecodeTable(char[] alphabetChars) {
        byte[] table = new byte[128];
        Arrays.fill(table, (byte) -1);
        for (int i = 0; i < alphabetChars.length; i++) {
            char c = alphabetChars[i];

            Preconditions.checkArgument(c < table.length, "Non-ASCII character: %s", c);
            Preconditions.checkArgument(table[c] == -1, "Duplicate character: %s", c);
            table[c] = (byte) i;
        }

        return table;
    }

    /** Returns the characters of the given alphabet. */
    static char[] getAlphabetChars(EncodingAlphabet alphabet) {
        return alphabet.alphabet;
    }

    /** Getter for the character at a given index. */
    final char charAt(int index) {
        return alphabet[index];
    }

    /**
     * True only when padChar is ASCII and is one of the alphabet's characters in the decode table.
     */
    public final boolean isPaddingSupported(char padChar) {
        return padChar < decodeTable.length && decodeTable[padChar] != -1;
    }

    @Override
    public final boolean equals(Object other) {
        // The name and decode table are ignored, so two alphabets with the same characters and
        // flag are equal whatever their names.
        if (other instanceof EncodingAlphabet) {
            EncodingAlphabet that = (EncodingAlphabet) other;
            return this.caseInsensitive == that.caseInsensitive
                    && Arrays.equals(this.alphabet, that.alphabet);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The values 1231 and 1237 are what Boolean.hashCode returns for true and false, so this
        // matches equals, which compares only the same two parts.
        return Arrays.hashCode(alphabet) + (caseInsensitive ? 1231 : 1237);
    }

    /**
     * Returns the name passed to the constructor.
     */
    @Override
    public final String toString() {
        return encodingName;
    }

    private EncodingAlphabet(
            String encodingName, char[] alphabet, byte[] decodeTable, boolean caseInsensitive) {
        this.encodingName = encodingName;
        this.alphabet = Objects.requireNonNull(alphabet);
        try {
            // RoundingMode.UNNECESSARY makes log2 throw for any length that is not a power of two,
            // e.g. 10, and that error is rethrown as IllegalArgumentException.
            this.bitsPerChar = IntMath.log2(alphabet.length, RoundingMode.UNNECESSARY);
        } catch (ArithmeticException e) {
            throw new IllegalArgumentException("Illegal alphabet length " + alphabet.length, e);
        }

        // The trailing zeros of bitsPerChar give the chunk sizes: 64 characters means 6 bits, 1
        // zero, 4 chars and 3 bytes per chunk; 32 characters means 5 bits, 0 zeros, 8 chars and 5
        // bytes.
        int charsPerChunk = Integer.numberOfTrailingZeros(bitsPerChar);
        this.charsPerChunk = 1 << (3 - charsPerChunk);
        this.bytesPerChunk = bitsPerChar >> charsPerChunk;
        this.mask = alphabet.length - 1;

        this.decodeTable = decodeTable;

        boolean[] validPadding = new boolean[this.charsPerChunk];
        for (int i = 0; i < bytesPerChunk; i++) {
            validPadding[IntMath.divide(i * 8, bitsPerChar, RoundingMode.CEILING)] = true;
        }
        this.caseInsensitive = caseInsensitive;
    }
}
