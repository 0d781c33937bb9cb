package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.syronix.metatrader4.terminal.TerminalAccounts;
import net.syronix.metatrader4.types.AccountRecord;

/**
 * Finds a known account: by login, and when a server is given, on that server; with no account of
 * that login on it (login -1 included), the first account of the server.
 */
public final class AccountLookup {
    private AccountLookup() {
    }

    public static AccountRecord find(TerminalAccounts accounts, String server, long login) {
        // No account list gives null, never an exception.
        if (accounts == null)
            return null;
        // With no server given, only the login is matched.
        if (TextUtils.isEmpty(server))
            return accounts.accountsGet(login);
        List<AccountRecord> list = new ArrayList<>();
        // Null when the list cannot be read, even if a fallback account would have matched.
        if (!accounts.accountsGet(list))
            return null;
        AccountRecord first = null;
        // Accounts are taken in list order, so first is the earliest one on the server.
        for (AccountRecord account : list)
            if (server.equals(account.server)) {
                // An exact login match wins even when it comes after other accounts of the server.
                if (account.login == login)
                    return account;
                if (first == null)
                    first = account;
            }
        return first;
    }
}
