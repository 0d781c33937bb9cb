package unnamed;

public final class DeviceTokenProvider implements Provider2
{
  /**
   * Fetches and encodes the raw token on every call. Nothing is cached.
   */
  public static String getToken()
  {
    return TokenCodec.encode(TokenSource.getRawToken());
  }
}
