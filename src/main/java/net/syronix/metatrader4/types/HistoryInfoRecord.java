package net.syronix.metatrader4.types;

/**
 * The trade history totals, filled by the native engine.
 */
public class HistoryInfoRecord {
}
