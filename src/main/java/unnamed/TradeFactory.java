/*
 * Implements MessageType and keeps an HTTP requester, JSON parser, analytics, utilities and a set
 * of optional tasks given at construction; the class body only stores these dependencies.
 */
package unnamed;

import java.util.Set;

/**
 * Message handler of trade requests.
 */
public class TradeFactory implements MessageType {
    private final HttpRequester httpRequester;
    private final JsonParser jsonParser;
    private final Analytics analytics;
    private final Utils utils;
    private final Set<OptionalTask> optionalTasks;

    public TradeFactory(HttpRequester httpRequester, JsonParser jsonParser, Analytics analytics, Utils utils,
            Set<OptionalTask> optionalTasks) {
        this.httpRequester = httpRequester;
        this.jsonParser = jsonParser;
        this.analytics = analytics;
        this.utils = utils;
        this.optionalTasks = optionalTasks;
    }
}
