package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Encodes a token as upper-case hex of its UTF-8 bytes; null stays null.
 */
final class TokenCodec
{
  private TokenCodec()
  {
  }

  static String encode(String token)
  {
    if (token == null)
      return null;
    byte[] bytes = token.getBytes(StandardCharsets.UTF_8);
    // Two hex digits per byte: "Ab" is bytes 41 62, giving "4162".
    StringBuilder result = new StringBuilder(bytes.length * 2);
    try
    {
      new Base16Encoder("base16()", null).encodeTo(result, bytes, 0, bytes.length);
    }
    catch (IOException e)
    {
      // A StringBuilder never throws IOException.
      throw new AssertionError(e);
    }
    return result.toString();
  }
}
