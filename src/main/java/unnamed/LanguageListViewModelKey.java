package unnamed;

import net.syronix.channels.LanguageListViewModel;

/**
 * View model key: the class name under which the view model component maps LanguageListViewModel.
 */
public final class LanguageListViewModelKey {
    public static String provide() {
        // The fully qualified name is the key, so renaming or moving the class changes it.
        return LanguageListViewModel.class.getName();
    }
}
