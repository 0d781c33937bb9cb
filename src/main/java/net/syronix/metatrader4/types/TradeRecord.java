package net.syronix.metatrader4.types;

/**
 * An order of the trades base, filled by the native engine.
 */
public class TradeRecord {
    /**
     * All fields stay zero or null until the native engine fills the record.
     */
    public int order;
    public String symbol;
    public int cmd;
    public int volume;
    public double price;
}
