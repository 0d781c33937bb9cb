package unnamed;

import net.syronix.channels.ChatEngine;

/**
 * Message handler that notifies of chat messages.
 */
public class ChatNotifier implements MessageType {
    private final ChatEngine chatEngine;
    private final Utils utils;

    /**
     * Keeps the chat engine and utilities it is built with.
     */
    public ChatNotifier(ChatEngine chatEngine, Utils utils) {
        this.chatEngine = chatEngine;
        this.utils = utils;
    }
}
