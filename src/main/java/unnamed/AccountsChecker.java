package unnamed;

import android.content.Context;

/** Tells whether the chat is laid out in two panes (a list beside the open screen). */
public class AccountsChecker {
    private final Context context;

    public AccountsChecker(Context context) {
        this.context = context;
    }

    /** True on screens at least 600 dp wide. */
    public boolean isDualPane() {
        // Uses the smallest width, so the answer does not change when the device rotates.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
