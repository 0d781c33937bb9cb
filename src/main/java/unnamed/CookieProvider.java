package unnamed;

import android.content.Context;

import net.syronix.metatrader4pro.R;

/** The cookies the chat's requests send: those the app's cookie jar holds for the chat server. */
public class CookieProvider {
    private final Context context;

    public CookieProvider(Context context) {
        this.context = context;
    }

    public String getCookies() {
        // A chat.server.url system property, when set, wins over the resource value. If this call
        // makes the jar, it uses the app's own User-Agent.
        return CookieJar.getInstance(null, context).getCookies(System.getProperty("chat.server.url", context.getString(R.string.chat_server_url)));
    }
}
