package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Moves between the chat's screens on the activity's navigation graph (the graph of its primary
 * navigation fragment, a NavHostFragment).
 */
public class DialogNavigator {
    private final FragmentActivity activity;

    public DialogNavigator(FragmentActivity activity) {
        this.activity = activity;
    }

    private NavController controller() {
        // A NavHostFragment must be set as the primary navigation fragment before any navigation
        // call.
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return NavHostFragment.findNavController(host);
    }

    /**
     * Opens destinationId only while currentId is the shown destination, so a second tap or a
     * late result does not open the screen twice.
     */
    public void navigate(int destinationId, int currentId, Bundle args, NavOptions options) {
        NavController controller = controller();
        NavDestination current = controller.getCurrentDestination();
        // getCurrentDestination is null before a graph is set; then nothing opens.
        if (current != null && current.getId() == currentId)
            controller.navigate(destinationId, args, options);
    }

    public void navigate(int destinationId, int currentId, Bundle args) {
        // Null options leave the destination's own options from the graph in force.
        navigate(destinationId, currentId, args, null);
    }

    public void navigateUp() {
        // navigateUp returns false when there is nothing to go up to; that result is ignored.
        controller().navigateUp();
    }
}
