/*
 * Holds four collaborators given at construction: push manager, serializer, analytics and network
 * helper; it exposes no methods, so the fields are only stored.
 */
package unnamed;

/**
 * Settings helper of the settings and chat screens.
 */
public class SettingsHelper {
    private final PushManager pushManager;
    private final Serializer serializer;
    private final Analytics analytics;
    private final NetworkHelper networkHelper;

    public SettingsHelper(PushManager pushManager, Serializer serializer, Analytics analytics,
            NetworkHelper networkHelper) {
        this.pushManager = pushManager;
        this.serializer = serializer;
        this.analytics = analytics;
        this.networkHelper = networkHelper;
    }
}
