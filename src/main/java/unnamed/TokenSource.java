package unnamed;

import net.syronix.metatrader4.tools.Settings;

/**
 * The device's raw push token, as the push service stored it; null before it has one.
 */
final class TokenSource
{
  private TokenSource()
  {
  }

  static String getRawToken()
  {
    // The result may be null, so callers check before using it.
    return Settings.getPushToken(false);
  }
}
