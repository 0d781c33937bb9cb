package unnamed;

import net.syronix.metatrader4.ui.symbols.SymbolsFragment;

/**
 * Injector that the fragment component implements for SymbolsFragment.
 */
public interface SymbolsFragmentGeneratedInjector {
    /**
     * Fills the injected fields of the given fragment instance only.
     */
    void injectSymbolsFragment(SymbolsFragment fragment);
}
