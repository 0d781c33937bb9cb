/*
 * Provider method that builds a ChatEngine. Each call returns a new instance, and nothing is
 * cached.
 */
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
 * Provides a new chat engine for each message handler.
 */
public final class ChatEngineModule {
    /**
     * The parameters mirror ChatEngine's constructor one for one.
     */
    public static ChatEngine provideChatEngine(HttpRequester httpRequester, Utils utils, ChatStorage chatStorage,
            Analytics analytics, ChatCache chatCache, Clock clock, Formatter formatter, LabelHolder labelHolder,
            Prefs prefs, Set<OptionalTask> optionalTasks) {
        // Arguments pass through unchanged and in the same order.
        return new ChatEngine(httpRequester, utils, chatStorage, analytics, chatCache, clock, formatter, labelHolder,
                prefs, optionalTasks);
    }
}
