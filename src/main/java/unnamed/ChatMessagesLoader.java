/*
 * A MessageType that keeps the chat engine and utilities from its constructor in final fields; it
 * declares no methods.
 */
package unnamed;

import net.syronix.channels.ChatEngine;

/**
 * Message handler that loads chat messages.
 */
public class ChatMessagesLoader implements MessageType {
    private final ChatEngine chatEngine;
    private final Utils utils;

    public ChatMessagesLoader(ChatEngine chatEngine, Utils utils) {
        this.chatEngine = chatEngine;
        this.utils = utils;
    }
}
