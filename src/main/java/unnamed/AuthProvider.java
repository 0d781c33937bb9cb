/*
 * Holds the news store it is built with; it declares no methods.
 */
package unnamed;

/**
 * Chat authorisation.
 */
public class AuthProvider {
    private final NewsStore newsStore;

    public AuthProvider(NewsStore newsStore) {
        this.newsStore = newsStore;
    }
}
