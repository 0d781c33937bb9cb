package unnamed;

import android.os.Bundle;

/**
 * Arguments of a screen about one chat.
 */
public class ChatIdArguments extends DialogArguments {

    public ChatIdArguments(long chatId) {
        super(new Bundle());
        // The id is stored under chat_id, and a reader must use the same key.
        arguments.putLong("chat_id", chatId);
    }
}
