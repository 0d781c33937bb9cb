package unnamed;

import android.content.res.Resources;

/**
 * Layout checks for the chat screens.
 */
public class AccountsChecker {

    /** Tablets (smallest width 600dp and up) show the chat list and a chat side by side. */
    public boolean isDualPane() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
