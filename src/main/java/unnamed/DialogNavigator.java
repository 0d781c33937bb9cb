package unnamed;

import android.os.Bundle;

import androidx.navigation.NavController;

/**
 * Navigates the chat screens through the host's navigation controller.
 */
public class DialogNavigator {

    private final NavController navController;

    public DialogNavigator(NavController navController) {
        this.navController = navController;
    }

    /** Opens destinationId, passing args, when the current destination is fromId. */
    public void navigate(int destinationId, int fromId, Bundle args) {
        if (navController.getCurrentDestination() != null
                && navController.getCurrentDestination().getId() == fromId) {
            navController.navigate(destinationId, args);
        }
    }

    public void navigateUp() {
        navController.navigateUp();
    }
}
