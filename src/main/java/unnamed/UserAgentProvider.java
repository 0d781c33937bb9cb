package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * User-Agent header of HttpRequester: the app's package and version, then the system's agent.
 */
public class UserAgentProvider {
    private final Context context;

    public UserAgentProvider(Context context) {
        this.context = context;
    }

    public String getUserAgent() {
        String agent = context.getPackageName();
        try {
            String version = context.getPackageManager().getPackageInfo(agent, 0).versionName;
            if (!TextUtils.isEmpty(version)) {agent += "/" + version;}
        }
        catch (PackageManager.NameNotFoundException e) {
            // The package is this app's own, so it is always installed; the name stays without a version.
        }
        String system = System.getProperty("http.agent");
        return TextUtils.isEmpty(system) ? agent : agent + " " + system;
    }
}
