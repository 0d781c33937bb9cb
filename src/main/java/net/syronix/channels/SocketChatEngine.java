/*
 * Holds the sixteen collaborators the chat engine is built from. Each is passed to the constructor
 * and kept in a final field, so an engine's dependencies are fixed for its lifetime.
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
 * Chat engine of the account manager, holding the set of message handlers.
 */
public class SocketChatEngine {
    private final Context context;
    private final Utils utils;
    private final Serializer serializer;
    private final HttpRequester httpRequester;
    private final AuthProvider authProvider;
    /**
     * The reference given is kept as is, with no copy made, so changes made to that set through
     * another reference show here too.
     */
    private final Set<MessageType> messageTypes;
    /**
     * LabelHolder and DownloadDispatcher are types of this package; the other collaborator types
     * are imported.
     */
    private final LabelHolder labelHolder;
    private final SessionStore sessionStore;
    private final BitmapCache bitmapCache;
    private final LocationHelper locationHelper;
    private final DownloadDispatcher downloadDispatcher;
    private final EventBus eventBus;
    private final Preferences preferences;
    private final Analytics analytics;
    private final Scheduler scheduler;
    private final HttpClient httpClient;

    /**
     * The constructor only assigns: it calls none of its collaborators and checks no argument for
     * null.
     */
    public SocketChatEngine(Context context, Utils utils, Serializer serializer, HttpRequester httpRequester,
            AuthProvider authProvider, Set<MessageType> messageTypes, LabelHolder labelHolder,
            SessionStore sessionStore, BitmapCache bitmapCache, LocationHelper locationHelper,
            DownloadDispatcher downloadDispatcher, EventBus eventBus, Preferences preferences, Analytics analytics,
            Scheduler scheduler, HttpClient httpClient) {
        // The context is stored as given; it is not turned into the application context.
        this.context = context;
        this.utils = utils;
        this.serializer = serializer;
        this.httpRequester = httpRequester;
        this.authProvider = authProvider;
        this.messageTypes = messageTypes;
        this.labelHolder = labelHolder;
        this.sessionStore = sessionStore;
        this.bitmapCache = bitmapCache;
        this.locationHelper = locationHelper;
        this.downloadDispatcher = downloadDispatcher;
        this.eventBus = eventBus;
        this.preferences = preferences;
        this.analytics = analytics;
        this.scheduler = scheduler;
        this.httpClient = httpClient;
    }
}
