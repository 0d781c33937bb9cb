package unnamed;

import net.syronix.channels.ChatCreateViewModel;

/**
 * View model key: the class name under which the view model component maps ChatCreateViewModel.
 */
public final class ChatCreateViewModelKey {
    public static String provide() {
        // This is the fully qualified name, so moving or renaming the class changes the key.
        return ChatCreateViewModel.class.getName();
    }
}
