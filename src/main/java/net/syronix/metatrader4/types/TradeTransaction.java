package net.syronix.metatrader4.types;

/**
 * A trade request for the native engine: open cmd (0 buy, 1 sell) of volume (in 0.01 lots) of symbol at
 * price.
 */
public class TradeTransaction {
    public String symbol;
    public int cmd;
    /**
     * For example, 10 means 0.10 lots and 100 means one lot.
     */
    public int volume;
    public double price;
}
