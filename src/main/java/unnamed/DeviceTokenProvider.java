package unnamed;

import javax.inject.Provider;

public final class DeviceTokenProvider implements Provider<String>
{
  /**
   * Fetches and encodes the raw token on every call. Nothing is cached.
   */
  public static String getToken()
  {
    return TokenCodec.encode(TokenSource.getRawToken());
  }

  @Override
  public String get()
  {
    return getToken();
  }
}
