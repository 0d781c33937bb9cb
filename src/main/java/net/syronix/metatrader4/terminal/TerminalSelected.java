package net.syronix.metatrader4.terminal;

import android.content.Context;

/**
 * {@link TerminalSymbols} subclass that holds the Market Watch (selected symbols).
 */
@SuppressWarnings("JniMissingFunction")
public abstract class TerminalSelected extends TerminalSymbols {

    protected TerminalSelected(Context context) {
        super(context);
    }

    /**
     * Two ways to add a symbol: by the engine's symbol id or by its name.
     */
    public final native boolean selectedAdd(int symbolId);
    public final native boolean marketWatchAdd(String symbol);
}
