/*
 * A MessageType that keeps the chat engine, utilities, Google sign-in result handler and config it
 * is given in final fields; the class declares no methods that use them.
 */
package unnamed;

import net.syronix.channels.ChatEngine;

/**
 * Message handler of the chat history, with its own Google sign-in handler.
 */
public class ChatHistoryWrapper implements MessageType {
    private final ChatEngine chatEngine;
    private final Utils utils;
    private final GoogleAuthResultHandler googleAuthResultHandler;
    private final Config config;

    public ChatHistoryWrapper(ChatEngine chatEngine, Utils utils, GoogleAuthResultHandler googleAuthResultHandler,
            Config config) {
        this.chatEngine = chatEngine;
        this.utils = utils;
        this.googleAuthResultHandler = googleAuthResultHandler;
        this.config = config;
    }
}
