package unnamed;

import android.net.Uri;

import net.syronix.channels.MessageAttachment;

/**
 * Turns an attachment's address, which the chat server may give relative to itself, into a full
 * one.
 */
public class AttachmentResolver {

    private final String serverUrl;

    public AttachmentResolver(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public Uri resolve(MessageAttachment attachment) {
        Uri uri = Uri.parse(attachment.url);
        return uri.isAbsolute() ? uri : Uri.parse(serverUrl + attachment.url);
    }
}
