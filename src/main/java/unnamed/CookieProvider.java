package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Cookies sent with each HttpRequester request; they are kept in the app's preferences.
 */
public class CookieProvider {
    private final SharedPreferences preferences;

    public CookieProvider(Context context) {
        this.preferences = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored "name=value; ..." header value, or null when none is stored.
     */
    public String getCookies() {
        return preferences.getString("cookies", null);
    }
}
