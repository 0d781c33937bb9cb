package unnamed;

import net.syronix.metatrader4.ui.symbols.SymbolsFoldersFragment;

/**
 * Injector that the fragment component implements for SymbolsFoldersFragment.
 */
public interface SymbolsFoldersFragmentGeneratedInjector {
    /**
     * Fills the injected fields of this one fragment instance.
     */
    void injectSymbolsFoldersFragment(SymbolsFoldersFragment fragment);
}
