package unnamed;

import net.syronix.metatrader4pro.R;

/** The app's view and destination ids (R.id) under the names the code uses. */
public final class IdRes {
    public static final int LANGUAGE_SELECTOR = R.id.language_selector;
    public static final int attach_button = R.id.attach_button;
    public static final int chat_messages = R.id.nav_chat_messages;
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
    public static final int A0 = R.id.close;
    public static final int L2 = R.id.password_layout;
    public static final int M2 = R.id.password;
    public static final int N2 = R.id.status;
    public static final int P1 = R.id.login_layout;
    public static final int Q0 = R.id.email_layout;
    public static final int Q1 = R.id.login_button;
    public static final int R0 = R.id.email;
    public static final int R1 = R.id.login;
    public static final int S1 = R.id.login_progress;
    public static final int T1 = R.id.login_form;
    public static final int U1 = R.id.top_panel;
    public static final int X3 = R.id.title;
    public static final int i3 = R.id.register_button;
    public static final int k = R.id.button_close;
    public static final int k1 = R.id.google_sign_in;
    public static final int k3 = R.id.register_progress;
    public static final int l1 = R.id.google_container;
    public static final int l3 = R.id.register_form;
    public static final int m0 = R.id.nav_chat_list;
    public static final int o2 = R.id.switch_link;
    public static final int p2 = R.id.site_link;
    public static final int q2 = R.id.social_divider;
    public static final int r1 = R.id.login_message;
    public static final int t4 = R.id.view_flipper;
    public static final int x2 = R.id.nav_chat_login;
    public static final int x4 = R.id.web_view;
    public static final int radio_button = R.id.radio_button;
    public static final int title = R.id.title;
}
