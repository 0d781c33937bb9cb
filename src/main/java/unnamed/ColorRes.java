package unnamed;

import net.syronix.metatrader4pro.R;

/** The app's colours (R.color) under the names the code uses. */
public final class ColorRes {
    public static final int highlight_end = R.color.msg_highlight_end;
    public static final int highlight_start = R.color.msg_highlight_start;
    public static final int warning_tint = R.color.msg_warning_tint;
}
