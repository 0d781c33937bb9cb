package net.syronix.metatrader4.types;

/**
 * A trade server of the servers base, filled by the native engine.
 */
public class ServerRecord {
    /**
     * Both strings stay null until the native engine fills the record.
     */
    public String company;
    public String server;
}
