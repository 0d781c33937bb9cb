package unnamed;

import net.syronix.metatrader4pro.R;

/** The app's layouts (R.layout) under the names the code uses. */
public final class LayoutRes {
    public static final int fragment_chat_messages = R.layout.fragment_chat_messages;
    public static final int s = R.layout.chat_login_dialog;
    public static final int single_choice_item = R.layout.single_choice_item;
}
