package net.syronix.metatrader4.types;

/**
 * A Market Watch symbol's figures, filled by the native engine.
 */
public class SelectedInfo {
}
