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
}
