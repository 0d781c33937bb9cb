/*
 * Adds the symbols base on top of the account layer: loadBaseFile loads the symbols file for an
 * account and broker, deleteBase removes that file once the parent's delete succeeds, and a clean
 * shutdown frees the native bases. Symbol lists, groups and symbol info are read through native
 * calls, either by symbol name or by index.
 */
package net.syronix.metatrader4.terminal;

import android.content.Context;

import java.io.File;
import java.util.List;

import net.syronix.metatrader4.tools.MQString;
import net.syronix.metatrader4.types.SymbolInfo;
import net.syronix.metatrader4.types.SymbolRecord;
import net.syronix.metatrader4.types.SymbolsGroupRecord;

import unnamed.TerminalPaths;

@SuppressWarnings({"JniMissingFunction", "SameParameterValue"})
public abstract class TerminalSymbols extends TerminalAccounts {

    protected TerminalSymbols(Context context) {
        super(context);
    }

    @Override
    protected void onShutdown(boolean clean) {
        // Only a clean shutdown frees the native bases.
        if (clean)
            shutdownBases();
    }

    @Override
    public boolean loadBaseFile(String account, long broker) {
        // A null path from TerminalPaths returns false without calling native code.
        StringBuilder name = TerminalPaths.getSymbolsBase(account, broker);
        return name != null && loadBase(name.toString());
    }

    @Override
    public boolean deleteBase(String account, long broker) {
        // The symbols file is removed only after the parent's deleteBase succeeds, and a null path
        // still returns true.
        if (super.deleteBase(account, broker)) {
            // remove symbols base
            StringBuilder filename = TerminalPaths.getSymbolsBase(account, broker);
            if (filename != null) {
                File file = new File(filename.toString());
                TerminalPaths.delete(file);
            }
            return true;
        }
        return false;
    }

    // Native functions
    private native void shutdownBases();
    private native boolean loadBase(String fileName);
    public final native boolean symbolsGet(MQString symbol, List<SymbolRecord> list, boolean sleep);
    public final native boolean symbolsGet(int index, List<SymbolRecord> list, boolean sleep);
    public final native boolean symbolsGetGroups(List<SymbolsGroupRecord> list);
    public final native SymbolInfo symbolsInfo(MQString symbol);
    public final native SymbolInfo symbolsInfo(int index);
}
