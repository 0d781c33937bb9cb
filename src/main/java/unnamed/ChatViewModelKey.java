package unnamed;

import net.syronix.channels.ChatViewModel;

/**
 * View model key: the class name under which the view model component maps ChatViewModel.
 */
public final class ChatViewModelKey {
    public static String provide() {
        // The key is the fully qualified name and changes if the class moves.
        return ChatViewModel.class.getName();
    }
}
