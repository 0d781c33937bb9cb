package unnamed;

import net.syronix.channels.MessageMenuViewModel;

/**
 * View model key: the class name under which the view model component maps MessageMenuViewModel.
 */
public final class MessageMenuViewModelKey {
    public static String provide() {
        // The fully qualified name is the key, so renaming or moving the class changes it.
        return MessageMenuViewModel.class.getName();
    }
}
