package net.syronix.metatrader4.types;

/**
 * An indicator on a chart; data holds its parameters as ints in native byte order.
 */
public final class IndicatorInfo {
    /**
     * Each parameter takes four bytes, read in native byte order rather than big-endian.
     */
    public byte[] data;
}
