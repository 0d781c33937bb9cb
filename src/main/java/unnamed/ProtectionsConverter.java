package unnamed;

import java.util.List;

/**
 * Flattens a server's protection list into the String array the native side takes; null gives an
 * empty array.
 */
public class ProtectionsConverter {
    public String[] toArray(List<String> protections) {
        if (protections == null)
            return new String[0];
        // Order is kept, and null elements stay null in the array.
        return protections.toArray(new String[0]);
    }
}
