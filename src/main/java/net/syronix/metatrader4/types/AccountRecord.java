package net.syronix.metatrader4.types;

/**
 * A trading account known to the terminal, filled by the native engine.
 */
public class AccountRecord {
    public long login;
    public String server;
    /**
     * Any field the engine leaves unset keeps its default: 0, null or false.
     */
    public boolean passwordSaved;
}
