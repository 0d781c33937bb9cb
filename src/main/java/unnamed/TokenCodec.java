package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a token as upper-case hex of its UTF-8 bytes; null stays null.
 */
final class TokenCodec
{
  private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

  private TokenCodec()
  {
  }

  static String encode(String token)
  {
    if (token == null)
      return null;
    byte[] bytes = token.getBytes(StandardCharsets.UTF_8);
    StringBuilder result = new StringBuilder(bytes.length * 2);
    for (byte b : bytes)
      result.append(DIGITS[(b & 0xFF) >>> 4]).append(DIGITS[b & 0xF]);
    return result.toString();
  }
}
