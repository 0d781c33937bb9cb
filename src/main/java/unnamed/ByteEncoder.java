package unnamed;

import java.io.IOException;

/**
 * Encoding of bytes as text in the characters of an alphabet, padded with paddingChar (null for
 * none).
 */
abstract class ByteEncoder {
    final EncodingAlphabet alphabet;
    final Character paddingChar;

    ByteEncoder(EncodingAlphabet alphabet, Character paddingChar) {
        this.alphabet = alphabet;
        this.paddingChar = paddingChar;
    }

    /**
     * Writes len bytes from index off to target. Failures of the Appendable surface as
     * IOException.
     */
    abstract void encodeTo(Appendable target, byte[] bytes, int off, int len) throws IOException;
}
