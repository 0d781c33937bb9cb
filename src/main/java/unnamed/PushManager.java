/*
 * Holds the encoder, serializer, ticker store, analytics, location helper and preferences that the
 * push manager is built with; the constructor only assigns them to final fields.
 */
package unnamed;

/**
 * Push manager.
 */
public class PushManager {
    private final Encoder encoder;
    private final Serializer serializer;
    private final TickerStore tickerStore;
    private final Analytics analytics;
    private final LocationHelper locationHelper;
    private final Prefs prefs;

    public PushManager(Encoder encoder, Serializer serializer, TickerStore tickerStore, Analytics analytics,
            LocationHelper locationHelper, Prefs prefs) {
        this.encoder = encoder;
        this.serializer = serializer;
        this.tickerStore = tickerStore;
        this.analytics = analytics;
        this.locationHelper = locationHelper;
        this.prefs = prefs;
    }
}
