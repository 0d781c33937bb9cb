package unnamed;

import java.util.List;

/**
 * Flattens a server's permission list into the int array the native side takes; null gives an
 * empty array.
 */
public class PermissionsConverter {
    public int[] toArray(List<Integer> permissions) {
        if (permissions == null)
            return new int[0];
        // Order is kept: element i becomes result[i].
        int[] result = new int[permissions.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = permissions.get(i);
        return result;
    }
}
