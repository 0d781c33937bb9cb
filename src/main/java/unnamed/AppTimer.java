package unnamed;

/**
 * Application timer; the fragment component hands it out as the chat dialogs' file provider.
 */
public class AppTimer implements FileProvider {
}
