package net.syronix.metatrader4.terminal;

import android.content.Context;

import net.syronix.metatrader4.tools.MQString;

/**
 * {@link TerminalTrade} subclass that holds the chart: its symbol and period.
 */
@SuppressWarnings("JniMissingFunction")
public abstract class TerminalHistory extends TerminalTrade {

    protected TerminalHistory(Context context) {
        super(context);
    }

    /**
     * The engine reads the MQString's value, so it has to be set, and not yet released, when this
     * is called.
     */
    public final native boolean historyChartSymbol(MQString symbol);
    public final native boolean historyChartPeriod(int period);
    public final native void historyChartSave();
}
