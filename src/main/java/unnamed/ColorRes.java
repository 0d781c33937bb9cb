package unnamed;

import net.syronix.metatrader4pro.R;

/** The app's colours (R.color) under the names the code uses. */
public final class ColorRes {
    public static final int highlight_end = R.color.msg_highlight_end;
    public static final int highlight_start = R.color.msg_highlight_start;
    public static final int warning_tint = R.color.msg_warning_tint;
    public static final int t = R.color.chat_link;
    public static final int u = R.color.chat_text;
    public static final int v = R.color.chat_dialog_bar;
    public static final int w = R.color.chat_error;
}
