package unnamed;

import net.syronix.metatrader4.ui.symbols.SymbolInfoFragment;

/**
 * Injector that the fragment component implements for SymbolInfoFragment.
 */
public interface SymbolInfoFragmentGeneratedInjector {
    /**
     * Fills the injected fields of the given fragment instance only.
     */
    void injectSymbolInfoFragment(SymbolInfoFragment fragment);
}
