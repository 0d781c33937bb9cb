package unnamed;

import android.content.Context;
import android.net.Uri;

import net.syronix.channels.MessageAttachment;
import net.syronix.metatrader4pro.R;

/**
 * Turns an attachment's address, which the chat server may give relative to itself, into a full
 * one.
 */
public class AttachmentResolver {

    private final Context context;

    public AttachmentResolver(Context context) {
        this.context = context;
    }

    public Uri resolve(MessageAttachment attachment) {
        Uri uri = Uri.parse(attachment.url);
        // Addresses with a scheme pass unchanged. Others are appended as plain text to the base
        // from the chat.server.url property, else from the resource.
        return uri.isAbsolute() ? uri
                : Uri.parse(System.getProperty("chat.server.url", context.getString(R.string.chat_server_url)) + attachment.url);
    }
}
