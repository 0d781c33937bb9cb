package unnamed;

/**
 * Server a SettingsMap belongs to.
 */
public final class ServerInfo {
}
