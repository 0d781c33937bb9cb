package unnamed;

import net.syronix.channels.ChatDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in chat account's state: the chats it has opened and the loaded messages of the open
 * chat.
 */
public class AccountManager {

    private final Map<Long, ChatDialog> chats = new HashMap<>();
    private final List<ChatMessage> openMessages = new ArrayList<>();

    public synchronized void putChat(ChatDialog chat) {
        chats.put(chat.id, chat);
    }

    /** The known chat with this id, or null. */
    public synchronized Object getChat(long chatId) {
        return chats.get(chatId);
    }

    /** Sets the loaded messages of the open chat, newest first. */
    public synchronized void setMessages(List<ChatMessage> messages) {
        openMessages.clear();
        openMessages.addAll(messages);
    }

    /** The list position of a loaded message of the open chat, or -1. */
    public synchronized long findMessagePosition(long messageId) {
        for (int i = 0; i < openMessages.size(); i++) {
            if (openMessages.get(i).getId() == messageId) {
                return i;
            }
        }
        return -1;
    }
}
