/*
 * Builds a SocketChatEngine from sixteen collaborators. Each call returns a new instance; nothing
 * is cached or shared between calls.
 */
package net.syronix.channels;

import android.content.Context;

import java.util.Set;

import unnamed.Analytics;
import unnamed.AuthProvider;
import unnamed.BitmapCache;
import unnamed.EventBus;
import unnamed.HttpClient;
import unnamed.HttpRequester;
import unnamed.LocationHelper;
import unnamed.MessageType;
import unnamed.Preferences;
import unnamed.Scheduler;
import unnamed.Serializer;
import unnamed.SessionStore;
import unnamed.Utils;

/**
 * Creates the chat engine of the account manager.
 */
public final class ChatEngineFactory {
    /**
     * Takes exactly the constructor's parameters, in the same order.
     */
    public static SocketChatEngine create(Context context, Utils utils, Serializer serializer,
            HttpRequester httpRequester, AuthProvider authProvider, Set<MessageType> messageTypes,
            LabelHolder labelHolder, SessionStore sessionStore, BitmapCache bitmapCache,
            LocationHelper locationHelper, DownloadDispatcher downloadDispatcher, EventBus eventBus,
            Preferences preferences, Analytics analytics, Scheduler scheduler, HttpClient httpClient) {
        // Passes all sixteen arguments straight through, unchanged and unchecked; if the order
        // changes on one side, it must change on the other too.
        return new SocketChatEngine(context, utils, serializer, httpRequester, authProvider, messageTypes,
                labelHolder, sessionStore, bitmapCache, locationHelper, downloadDispatcher, eventBus, preferences,
                analytics, scheduler, httpClient);
    }
}
