/*
 * A MessageType that keeps the utilities, chat engine and JSON parser from its constructor in
 * final fields; it declares no methods.
 */
package unnamed;

import net.syronix.channels.ChatEngine;

/**
 * Message handler that syncs the chats.
 */
public class ChatSync implements MessageType {
    private final Utils utils;
    private final ChatEngine chatEngine;
    private final JsonParser jsonParser;

    public ChatSync(Utils utils, ChatEngine chatEngine, JsonParser jsonParser) {
        this.utils = utils;
        this.chatEngine = chatEngine;
        this.jsonParser = jsonParser;
    }
}
