package net.syronix.metatrader4.types;

/**
 * A symbol's specification from the symbols base, filled by the native engine.
 */
public class SymbolInfo {
    /**
     * Name and description stay null, and digits 0, until the native engine fills them.
     */
    public String name;
    public String description;
    public int digits;
}
