package unnamed;

import net.syronix.metatrader4pro.R;

/** The app's drawables (R.drawable) under the names the code uses. */
public final class DrawableRes {
    public static final int ic_warning = R.drawable.ic_warning;
    public static final int Q = R.drawable.chat_dialog_background;
}
