package unnamed;

import net.syronix.metatrader4pro.R;

/** The app's strings (R.string) under the names the code uses. */
public final class Labels {
    public static final int chat = R.string.msg_chat;
    public static final int chat_delete_error = R.string.msg_chat_delete_error;
    public static final int gallery = R.string.msg_gallery;
    public static final int message_hint = R.string.msg_message_hint;
    public static final int ok = R.string.msg_ok;
    public static final int subscribe_error = R.string.msg_subscribe_error;
    public static final int subscribe_success = R.string.msg_subscribe_success;
    public static final int take_photo = R.string.msg_take_photo;
    public static final int upload_error = R.string.msg_upload_error;
    public static final int upload_error_limit = R.string.msg_upload_error_limit;
    public static final int D1 = R.string.chat_register_failed;
    public static final int N0 = R.string.chat_invalid_email;
    public static final int N1 = R.string.chat_ok;
    public static final int V0 = R.string.chat_google_client_id;
    public static final int Y0 = R.string.chat_invalid_username;
    public static final int Z0 = R.string.chat_invalid_login;
    public static final int a = R.string.chat_access_denied;
    public static final int a1 = R.string.chat_empty_login;
    public static final int b = R.string.chat_server_error;
    public static final int c = R.string.chat_wrong_password;
    public static final int g1 = R.string.chat_login_title;
    public static final int h1 = R.string.chat_fake_email;
    public static final int i1 = R.string.chat_choose_login;
    public static final int j1 = R.string.chat_login_status;
    public static final int k1 = R.string.chat_login_message;
    public static final int l1 = R.string.chat_sign_in_link;
    public static final int m1 = R.string.chat_register_link;
    public static final int n1 = R.string.chat_site_link;
    public static final int o1 = R.string.chat_login_exists;
    public static final int p1 = R.string.chat_register_status;
    public static final int q1 = R.string.chat_registered_message;
    public static final int r1 = R.string.chat_registered_title;
    public static final int s1 = R.string.chat_register_title;
    public static final int x1 = R.string.chat_empty_password;
    public static final int channels = R.string.chat_channels;
    public static final int chats = R.string.chat_chats;
    public static final int groups = R.string.chat_groups;
    public static final int other_dialogs = R.string.chat_other_dialogs;
}
