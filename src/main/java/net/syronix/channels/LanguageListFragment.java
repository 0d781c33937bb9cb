package net.syronix.channels;

/**
 * Language list dialog; only the ChatBaseDialog members are set on it.
 */
public class LanguageListFragment extends ChatBaseDialog {
}
