package net.syronix.metatrader4.terminal;

import android.content.Context;

/**
 * {@link TerminalHistory} subclass, the last step of the terminal chain below
 * {@link TerminalInstance}.
 */
public abstract class TerminalMail extends TerminalHistory {

    /**
     * Adds no members; it only passes the context up the chain.
     */
    protected TerminalMail(Context context) {
        super(context);
    }
}
