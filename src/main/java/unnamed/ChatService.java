package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Set;

/** Opens the chat's web pages in the browser, tagged with where the visit came from. */
public class ChatService {
    /** As the app's graph builds it; opening a page needs none of these. */
    public ChatService(Set<Interceptor> interceptors, Analytics analytics, Clock clock) {
    }

    public Link link(String url) {
        return new Link(url);
    }

    /** A page address with its utm_source, utm_medium and utm_campaign tags. */
    public static class Link {
        private final Uri.Builder uri;

        Link(String url) {
            // The address is parsed once, and each tag method below appends to this builder.
            uri = Uri.parse(url).buildUpon();
        }

        public Link source(String source) {
            // Parameters are appended, not replaced, so calling a tag method twice adds the
            // parameter twice.
            uri.appendQueryParameter("utm_source", source);
            return this;
        }

        public Link medium(String medium) {
            uri.appendQueryParameter("utm_medium", medium);
            return this;
        }

        public Link campaign(String campaign) {
            uri.appendQueryParameter("utm_campaign", campaign);
            return this;
        }

        /** Opens the page in a browser. */
        public void open(Activity activity) {
            // A null activity, such as when the screen is detached, opens nothing.
            if (activity != null)
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri.build()));
        }
    }
}
