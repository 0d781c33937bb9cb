/*
 * Keeps the HTTP client, context, session store, auth provider, utils and preferences given at
 * construction in final fields. It defines no methods of its own, so building it has no side
 * effects beyond storing these.
 */
package net.syronix.channels;

import android.content.Context;

import unnamed.AuthProvider;
import unnamed.HttpClient;
import unnamed.Preferences;
import unnamed.SessionStore;
import unnamed.Utils;

/**
 * Dispatches the chat's downloads; injected into the chat screens, which call none of its members yet.
 */
public class DownloadDispatcher {
    private final HttpClient httpClient;
    private final Context context;
    private final SessionStore sessionStore;
    private final AuthProvider authProvider;
    private final Utils utils;
    private final Preferences preferences;

    /**
     * Every argument is stored as passed, with no null check and no copy.
     */
    public DownloadDispatcher(HttpClient httpClient, Context context, SessionStore sessionStore,
            AuthProvider authProvider, Utils utils, Preferences preferences) {
        this.httpClient = httpClient;
        this.context = context;
        this.sessionStore = sessionStore;
        this.authProvider = authProvider;
        this.utils = utils;
        this.preferences = preferences;
    }
}
