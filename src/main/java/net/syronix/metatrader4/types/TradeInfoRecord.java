package net.syronix.metatrader4.types;

/**
 * The account's trade totals, filled by the native engine.
 */
public class TradeInfoRecord {
}
