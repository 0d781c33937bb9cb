package unnamed;

import android.os.Build;

/**
 * Holds no state. The flag is chosen once, when the class loads.
 */
public final class PendingIntentFlags
{
  /** Mutability flag for pending intents on API level 31 and higher, 0 below. */
  public static final int FLAG_MUTABLE =
	Build.VERSION.SDK_INT >= 31 ? 33554432 /* PendingIntent.FLAG_MUTABLE */ : 0;
}
