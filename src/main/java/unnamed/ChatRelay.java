/*
 * A MessageType that keeps the chat engine and utilities from its constructor in final fields; it
 * declares no methods.
 */
package unnamed;

import net.syronix.channels.ChatEngine;

/**
 * Message handler that relays chat messages.
 */
public class ChatRelay implements MessageType {
    private final ChatEngine chatEngine;
    private final Utils utils;

    public ChatRelay(ChatEngine chatEngine, Utils utils) {
        this.chatEngine = chatEngine;
        this.utils = utils;
    }
}
