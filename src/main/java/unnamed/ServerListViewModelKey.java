package unnamed;

import net.syronix.metatrader4.ui.accounts.ServerListViewModel;

/**
 * View model key: the class name under which the view model component maps ServerListViewModel.
 */
public final class ServerListViewModelKey {
    /**
     * The key is the qualified class name; renaming the class changes it.
     */
    public static String provide() {
        return ServerListViewModel.class.getName();
    }
}
