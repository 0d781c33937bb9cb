package unnamed;

import net.syronix.metatrader4.ui.accounts.BrokerInfoViewModel;

/**
 * View model key: the class name under which the view model component maps BrokerInfoViewModel.
 */
public final class BrokerInfoViewModelKey {
    public static String provide() {
        // This is the fully qualified name, so moving or renaming the class changes the key.
        return BrokerInfoViewModel.class.getName();
    }
}
