package unnamed;

import android.os.Bundle;

import androidx.navigation.NavOptions;

import net.syronix.metatrader4pro.R;

/**
 * Opens the chat dialogs through the navigator.
 */
public class ChatDialogs {
    private final Navigator navigator;

    public ChatDialogs(Navigator navigator) {
        this.navigator = navigator;
    }

    /** Opens the chat login dialog, in registration mode when asked, in place of a login dialog open now. */
    public void showLogin(boolean registration) {
        Bundle args = new Bundle();
        args.putBoolean("registration", registration);
        // popUpTo with inclusive set removes a login dialog already on the back stack, so only one
        // stays open.
        navigator.navigate(R.id.content, R.id.nav_chat_login, args,
                new NavOptions.Builder().setPopUpTo(R.id.nav_chat_login, true).build());
    }
}
