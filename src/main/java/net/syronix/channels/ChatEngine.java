package net.syronix.channels;

import java.util.Set;

import unnamed.Analytics;
import unnamed.ChatCache;
import unnamed.ChatStorage;
import unnamed.Clock;
import unnamed.Formatter;
import unnamed.HttpRequester;
import unnamed.OptionalTask;
import unnamed.Prefs;
import unnamed.Utils;

/**
 * Chat engine; each message handler gets one of its own.
 */
public class ChatEngine {
    private final HttpRequester httpRequester;
    private final Utils utils;
    private final ChatStorage chatStorage;
    private final Analytics analytics;
    private final ChatCache chatCache;
    private final Clock clock;
    private final Formatter formatter;
    private final LabelHolder labelHolder;
    private final Prefs prefs;
    private final Set<OptionalTask> optionalTasks;

    public ChatEngine(HttpRequester httpRequester, Utils utils, ChatStorage chatStorage, Analytics analytics,
            ChatCache chatCache, Clock clock, Formatter formatter, LabelHolder labelHolder, Prefs prefs,
            Set<OptionalTask> optionalTasks) {
        this.httpRequester = httpRequester;
        this.utils = utils;
        this.chatStorage = chatStorage;
        this.analytics = analytics;
        this.chatCache = chatCache;
        this.clock = clock;
        this.formatter = formatter;
        this.labelHolder = labelHolder;
        this.prefs = prefs;
        this.optionalTasks = optionalTasks;
    }
}
