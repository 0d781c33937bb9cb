package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the device's Google accounts for the e-mail field. With no account or a single one the
 * callback gets them at once; with several the system account picker is launched and its answer
 * arrives through the launcher's callback.
 */
public class GoogleAccountPicker {
    private static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    public void pick(Context context, ActivityResultLauncher<Intent> launcher, AccountsCallback<List<String>> callback) {
        try {
            Account[] accounts = android.accounts.AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE);
            // With more than one account, the result comes through the launcher, not this
            // callback.
            if (accounts.length > 1) {
                // Only Google accounts are offered.
                launcher.launch(android.accounts.AccountManager.newChooseAccountIntent(null, null,
                        new String[]{GOOGLE_ACCOUNT_TYPE}, null, null, null, null));
                return;
            }
            // No accounts give an empty list.
            List<String> names = new ArrayList<>();
            for (Account account : accounts)
                names.add(account.name);
            callback.onResult(names);
        } catch (RuntimeException e) {
            callback.onError(e);
        }
    }
}
