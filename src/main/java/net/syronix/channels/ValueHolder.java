package net.syronix.channels;

/**
 * A single settable string value.
 */
public interface ValueHolder {

    String getValue();

    /**
     * Replaces the held value; getValue returns the one most recently set.
     */
    void setValue(String value);
}
