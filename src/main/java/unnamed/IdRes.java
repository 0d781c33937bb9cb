package unnamed;

import net.syronix.metatrader4pro.R;

/** The app's view and destination ids (R.id) under the names the code uses. */
public final class IdRes {
    public static final int LANGUAGE_SELECTOR = R.id.language_selector;
    public static final int attach_button = R.id.attach_button;
    public static final int chat_messages = R.id.chat_messages;
    public static final int close_search = R.id.close_search;
    public static final int empty_view = R.id.empty_view;
    public static final int header = R.id.header;
    public static final int header_container = R.id.header_container;
    public static final int header_container_tablet = R.id.header_container_tablet;
    public static final int input_panel = R.id.input_panel;
    public static final int loading = R.id.loading;
    public static final int menu_info = R.id.menu_info;
    public static final int menu_reply = R.id.menu_reply;
    public static final int message_input = R.id.message_input;
    public static final int messages_list = R.id.messages_list;
    public static final int nav_chat_info = R.id.nav_chat_info;
    public static final int nav_chat_info_tablet = R.id.nav_chat_info_tablet;
    public static final int progress = R.id.progress;
    public static final int search_panel = R.id.search_panel;
    public static final int send_button = R.id.send_button;
    public static final int suggestions_list = R.id.suggestions_list;
}
