package net.syronix.metatrader4.terminal;

import android.content.Context;

import java.nio.ByteBuffer;
import java.util.List;

import net.syronix.metatrader4.tools.Settings;
import net.syronix.metatrader4.types.AccountRecord;

import unnamed.UiEvents;

/**
 * {@link TerminalServers} subclass that holds the trading accounts, the current account and its
 * OTP code.
 */
@SuppressWarnings("JniMissingFunction")
public abstract class TerminalAccounts extends TerminalServers {

    protected TerminalAccounts(Context context) {
        super(context);
    }

    // The bases of the account in use can't be deleted.
    @Override
    public boolean deleteBase(String account, long broker) {
        // Compares against the current login in decimal, e.g. "12345" matches login 12345 and
        // returns false. A null account throws.
        return !account.equals(String.valueOf(currentLogin()));
    }

    // The selected account is remembered as the last one, to be restored on the next start; the
    // bases of the account used until now are saved and closed, and the selected account's symbols
    // and trades bases are loaded from the folder of its server's hash; the screens are then told
    // to refresh.
    public final boolean selectAccount(long login) {
        // When the terminal rejects the login nothing below runs, so the remembered account and
        // the open bases stay as they were.
        if (!accountSelect(login))
            return false;
        // Saved only after a successful select, so a failed select never changes the account
        // restored on the next start.
        Settings.setLong("Main.LastAccount", login);
        closeAll(true);
        byte[] hash = getServerHash(currentServer());
        // Without a server hash the folder key is 0. Otherwise the first 8 bytes are read
        // big-endian, e.g. 00 00 00 00 00 00 01 00 gives 256. A hash shorter than 8 bytes throws.
        loadBaseFile(String.valueOf(login), hash == null ? 0 : ByteBuffer.wrap(hash).getLong());
        UiEvents.update(false, true);
        return true;
    }

    private native boolean accountSelect(long login);
    public final native AccountRecord accountsGet(long login);
    public final native boolean accountsGet(List<AccountRecord> accounts);
    public final native int accountsTotal();
    public final native long currentLogin();
    public final native String currentServer();
    public final native void setUnixTimeDelta(long delta);
    public final native boolean accountsOTPIsSet();
    public final native boolean accountsOTPCheck(char[] password);
    public final native boolean accountsOTPPassword(char[] oldPassword, char[] newPassword);
}
