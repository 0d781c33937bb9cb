package unnamed;

import net.syronix.metatrader4pro.R;

/** The app's styles (R.style) under the names the code uses. */
public final class StyleRes {
    public static final int c = R.style.ChatLoginTheme;
    public static final int d = R.style.ChatAlertTheme;
}
