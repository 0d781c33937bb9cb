package net.syronix.channels;

import java.io.IOException;

/** The chat server's account calls. */
public interface ChatApi {
    /** Signs in or registers with a Google ID token; -1 on success, else the server's status. */
    int googleAuth(String idToken) throws IOException;
}
