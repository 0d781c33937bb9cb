package unnamed;

import android.content.Context;

/**
 * User-Agent header of HttpRequester: the same one HttpLoader's requests send.
 */
public class UserAgentProvider {
    private final Context context;

    public UserAgentProvider(Context context) {
        this.context = context;
    }

    public String getUserAgent() {
        return HttpLoader.buildUserAgent(context);
    }
}
