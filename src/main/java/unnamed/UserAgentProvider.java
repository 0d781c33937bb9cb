package unnamed;

import android.content.Context;

/** The User-Agent the chat's requests send: the app's own one. */
public class UserAgentProvider {
    private final Context context;

    public UserAgentProvider(Context context) {
        this.context = context;
    }

    /**
     * Built anew on every call from the context; nothing is cached here.
     */
    public String getUserAgent() {
        return HttpLoader.buildUserAgent(context);
    }
}
