/*
 * Hex-encodes bytes into an Appendable as two uppercase digits per byte, read from a lookup table
 * built once in the constructor.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.io.IOException;

final class Base16Encoder extends ByteEncoder
{
  final char[] charTable;

  Base16Encoder(String name, String paddingChars)
  {
    this(new EncodingAlphabet("base16()", "0123456789ABCDEF".toCharArray()));
  }

  private Base16Encoder(EncodingAlphabet alphabet)
  {
    super(alphabet, null);
    // The lower 256 entries hold each byte's high-nibble digit and the upper 256 (index byte |
    // 0x100) its low-nibble digit; for example, byte 0xA7 gives 'A' at 0xA7 and '7' at 0x1A7.
    this.charTable = new char[0x200];
    Preconditions.checkArgument(EncodingAlphabet.getAlphabetChars(alphabet).length == 0x10);
    for(int i = 0; i < 0x100; ++i)
    {
      this.charTable[i] = alphabet.charAt(i >>> 4);
      this.charTable[i | 0x100] = alphabet.charAt(i & 0xF);
    }
  }

  @Override
  final void encodeTo(Appendable target, byte[] bytes, int off, int len) throws IOException
  {
    Preconditions.checkPositionIndexes(off, off + len, bytes.length);
    for(int i = 0; i < len; ++i)
    {
      // Masking turns negative bytes into 0–255 so they index the table.
      int b = bytes[off + i] & 0xFF;
      target.append(this.charTable[b]);
      target.append(this.charTable[b | 0x100]);
    }
  }
}
