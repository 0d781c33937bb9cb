package unnamed;

import net.syronix.metatrader4pro.R;

/** The app's strings (R.string) under the names the code uses. */
public final class Labels {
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
}
