package net.syronix.metatrader4.types;

/**
 * A server's white-label information, filled by the native engine.
 */
public class ServerLabelInfo {
}
