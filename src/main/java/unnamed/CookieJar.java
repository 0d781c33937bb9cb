package unnamed;

import android.content.Context;
import android.webkit.CookieManager;

/** The WebView cookie store as the app's HTTP requests read it, and the User-Agent they send. */
public final class CookieJar {
    /**
     * Read and set only inside the synchronized getInstance.
     */
    private static CookieJar instance;

    public final String userAgent;

    private CookieJar(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * The app's jar, made on the first call with the given User-Agent, or the app's own one when
     * that is null.
     */
    public static synchronized CookieJar getInstance(String userAgent, Context context) {
        // Only the first call's userAgent counts; later calls get the same jar whatever they pass.
        if (instance == null) {
            instance = new CookieJar(userAgent != null ? userAgent : HttpLoader.buildUserAgent(context));
        }
        return instance;
    }

    /** The cookies stored for domain, "" when there are none. */
    public String getCookies(String domain) {
        // A null domain gives "" without asking CookieManager.
        String cookies = domain == null ? null : CookieManager.getInstance().getCookie(domain);
        return cookies == null ? "" : cookies;
    }

    /** Writes the cookies that WebViews set to storage before a request reads them. */
    public void sync(Context context) {
        // After flush, cookies set by WebViews are written to persistent storage.
        CookieManager.getInstance().flush();
    }
}
