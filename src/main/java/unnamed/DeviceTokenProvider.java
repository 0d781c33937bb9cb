package unnamed;

import android.content.Context;

import javax.inject.Provider;

import net.syronix.channels.ChatMessagesViewModel;
import net.syronix.metatrader4.tools.Settings;

public final class DeviceTokenProvider implements Provider<String>
{
  /** View model key: the class name under which the view model component maps ChatMessagesViewModel. */
  public static String provide()
  {
    return ChatMessagesViewModel.class.getName();
  }

  // The token is read from the app's settings, which the context opens.
  public DeviceTokenProvider(Context context)
  {
    Settings.initialize(context.getApplicationContext());
  }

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
