/*
 * Handles GoogleAuthData by sending its token to the chat API's googleAuth and publishing the
 * outcome with arguments 1020, 8 and a code. Status -1 gives code 8 when the data's own code is -4
 * or -5, and code 6 otherwise. Status -4 gives code 4. Every other status and any IOException give
 * code 0, and statuses 403 and 500 and network failures are also logged.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;

import net.syronix.channels.Publisher;

public class GoogleAuthResultHandler extends DataHandler<GoogleAuthData> {
    private final net.syronix.channels.ChatApi api;
    private final Logger logger;
    private final Analytics analytics;

    public GoogleAuthResultHandler(net.syronix.channels.ChatApi api, Logger logger, Analytics analytics) {
        this.api = api;
        this.logger = logger;
        this.analytics = analytics;
    }

    @Override
    protected Class<GoogleAuthData> getDataClass() {
        return GoogleAuthData.class;
    }

    @Override
    protected void onData(GoogleAuthData data) {
        try {
            int status = api.googleAuth(data.getToken());
            if (status == -1) {
                if (!TextUtils.isEmpty(data.getLogin())) logger.log("Chat", "Google auth success, login: " + data.getLogin());
                if (data.getCode() == -4 || data.getCode() == -5) {
                    Publisher.publish(1020, 8, 8,
                            null);
                } else {
                    Publisher.publish(1020, 8, 6, null);
                }
            } else if (status == -4) {
                logger.log("Chat", "Google login. Account already exist email: " + data.getLogin());
                Publisher.publish(1020, 8, 4, null);
            } else if (status != 403 && status != 500) {
                Publisher.publish(1020, 8, 0, null);
            } else {
                logger.log("Chat", "Google registration error");
                Publisher.publish(1020, 8, 0, null);
            }
        } catch (IOException e) {
            logger.log("Chat", "unable to register account: network error");
            Publisher.publish(1020, 8, 0, null);
        }
    }
}
