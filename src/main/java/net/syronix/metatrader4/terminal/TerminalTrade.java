/*
 * Adds the trades base on top of TerminalSelected. loadBaseFile loads the parent's bases first and
 * then the trades file, deleteBase removes the trades file after the parent succeeds, and
 * saveState and onShutdown save the trades base after the parent's own work. Trades, history,
 * sorting, trade periods and trade transactions go through native methods, and native code calls
 * tradeDealsCounter back to count successful deals in settings.
 */
package net.syronix.metatrader4.terminal;

import android.content.Context;

import java.io.File;
import java.util.List;

import net.syronix.metatrader4.tools.MQString;
import net.syronix.metatrader4.tools.Settings;
import net.syronix.metatrader4.types.HistoryInfoRecord;
import net.syronix.metatrader4.types.SelectedInfo;
import net.syronix.metatrader4.types.TradeInfoRecord;
import net.syronix.metatrader4.types.TradeRecord;
import net.syronix.metatrader4.types.TradeTransaction;

import unnamed.TerminalPaths;

@SuppressWarnings({"JniMissingFunction","SameParameterValue"})
public abstract class TerminalTrade extends TerminalSelected {

    protected TerminalTrade(Context context) {
        super(context);
    }

    // Called from native code with a trade result code; only 0 increments Trade.SuccessCounter,
    // which starts from 0 when unset.
    @SuppressWarnings("unused") // used via JNI
    private static void tradeDealsCounter(int retcode) {
        if (retcode == 0) {
            long dealsCount = Settings.getLong("Trade.SuccessCounter", 0);
            Settings.setLong("Trade.SuccessCounter", dealsCount + 1);
        }
    }

    @Override
    protected void onShutdown(boolean clean) {
        // The parent shuts down first, then the trades base is saved on every shutdown, but it is
        // closed only on a clean one.
        super.onShutdown(clean);
        saveBase();
        if (clean)
            closeBase();
    }

    @Override
    public void saveState() {
        // The parent's state is written before the trades base.
        super.saveState();
        saveBase();
    }

    private native void closeBase();

    @Override
    public boolean loadBaseFile(String account, long broker) {
        // A failed parent load returns before the trades file is touched, so the trades base is
        // only loaded after the parent's bases.
        if (!super.loadBaseFile(account, broker))
            return false;

        StringBuilder name = TerminalPaths.getTradesBase(account, broker);
        return name != null && loadBase(name.toString());
    }

    @Override
    public boolean deleteBase(String account, long broker) {
        // The trades file is deleted only after the parent's deleteBase succeeds, and a null path
        // still returns true.
        if (super.deleteBase(account, broker)) {
            // remove trades base
            StringBuilder filename = TerminalPaths.getTradesBase(account, broker);
            if (filename != null) {
                File file = new File(filename.toString());
                TerminalPaths.delete(file);
            }
            return true;
        }
        return false;
    }

    private native boolean loadBase(String fileName);
    private native void saveBase();

    public final native boolean isRiskAccepted();
    public final native void riskAccept(boolean allow);

    public final native boolean tradeAllowed();
    public final native boolean tradeCheckTimeout();
    public final native boolean tradeGetInfo(TradeInfoRecord tradeInfoRecord);
    public final native boolean tradeHistoryInfo(HistoryInfoRecord historyInfoRecord);
    public final native TradeRecord tradeGet(int pos);
    public final native boolean tradeGet(List<TradeRecord> list);
    public final native TradeRecord tradeHistoryGet(int pos);
    public final native int tradeHistoryTotal();
    public final native boolean tradeHistorySort(int mode, boolean reverse);
    public final native boolean tradeSort(int mode, boolean reverse);
    public final native int tradeSortMode();
    public final native boolean tradeSortDirection();
    public final native int tradeHistorySortMode();
    public final native boolean tradeHistorySortDirection();
    public final native boolean tradeGetProfit(SelectedInfo info, String symbol);
    public final native boolean tradeHistoryFilter(MQString symbol);
    public final native int tradeHistoryOrdersSymbolsCount();
    public final native String tradeHistoryOrdersSymbolAt(int index);

    public final native boolean tradeUpdate(TradeRecord tradeRecord);
    public final native boolean tradePeriod(long[] arrayForStoreResult);
    public final native boolean setTradePeriod(int period, boolean checkInactive);
    public final native boolean setCustomTradePeriod(long fromLocal, long toLocal, boolean checkInactive);
    public final native boolean tradePositionExist();
    public final native boolean tradeIsCloseByEnabled(int ticket);
    public final native boolean tradeIsMultiCloseByEnabled(int ticket);

    public final native int tradeContextState();
    public final native boolean tradeContextBusy();

    public final native boolean tradeTransaction(TradeTransaction tradeTransaction);

    public final native TradeTransaction tradeContextTransaction();
    public final native boolean tradeCheckTransaction(TradeTransaction tradeTransaction);
}
