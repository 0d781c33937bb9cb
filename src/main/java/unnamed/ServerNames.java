package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Names of the servers requested from the broker search; their records in the local servers base
 * are ignored, as the search brings them anew.
 */
public final class ServerNames {
    private static final List<String> requested = new ArrayList<>();

    private ServerNames() {
    }

    public static synchronized List<String> getAll() {
        // Returns a copy, so callers never see later requests or need the lock.
        return new ArrayList<>(requested);
    }

    public static synchronized void request(List<String> names) {
        // Skips nulls and duplicates, keeping first-request order.
        for (String name : names)
            if (name != null && !requested.contains(name))
                requested.add(name);
    }
}
