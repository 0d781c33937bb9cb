package unnamed;

import android.os.Bundle;

/**
 * A screen host that owns a child fragment manager and navigates between destinations.
 */
public interface FragmentHost {

    /** The wrapped child fragment manager, or null while the host has none. */
    FragmentManagerWrapper getChildManager();

    /**
     * destinationId is an id on the host's navigation graph.
     */
    void navigateTo(int destinationId, Bundle args);
}
