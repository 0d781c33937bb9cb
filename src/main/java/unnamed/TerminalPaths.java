package unnamed;

import android.content.Context;

import java.io.File;

import net.syronix.metatrader4.terminal.TerminalNative;

/**
 * Where the terminal keeps its bases: servers.dat in the bases folder of the app's files, and
 * each account's symbols and trades bases in a folder of its broker and login.
 */
public final class TerminalPaths {
    private TerminalPaths() {
    }

    // The bases folder with a trailing separator, made if missing; null when it can't be made.
    public static StringBuilder getBasesDir(Context context) {
        File dir = new File(context.getFilesDir(), "bases");
        if (!dir.isDirectory() && !dir.mkdirs())
            return null;
        // The trailing separator lets callers append a file or folder name directly.
        return new StringBuilder(dir.getPath()).append(File.separatorChar);
    }

    public static StringBuilder getSymbolsBase(String account, long broker) {
        return getAccountFile(account, broker, "symbols.dat");
    }

    public static StringBuilder getTradesBase(String account, long broker) {
        return getAccountFile(account, broker, "trades.dat");
    }

    // Null without the terminal's context or an account, or when the folder can't be made.
    private static StringBuilder getAccountFile(String account, long broker, String name) {
        Context context = TerminalNative._sAppContext;
        if (context == null || account == null)
            return null;
        // A fresh builder each call, so appending here leaves no shared state.
        StringBuilder path = getBasesDir(context);
        if (path == null)
            return null;
        // Broker in hex, then account: broker 255 and account 12345 give bases/ff/12345, then the
        // file name.
        File dir = new File(path.append(Long.toHexString(broker)).append(File.separatorChar).append(account).toString());
        if (!dir.isDirectory() && !dir.mkdirs())
            return null;
        return new StringBuilder(dir.getPath()).append(File.separatorChar).append(name);
    }

    public static boolean delete(File file) {
        // An absent file counts as deleted, so true means the file no longer exists.
        return !file.exists() || file.delete();
    }
}
