package unnamed;

import net.syronix.channels.ChatDetailsEditViewModel;

/**
 * View model key: the class name under which the view model component maps ChatDetailsEditViewModel.
 */
public final class ChatDetailsEditViewModelKey {
    public static String provide() {
        // The key is the fully qualified name and changes if the class moves.
        return ChatDetailsEditViewModel.class.getName();
    }
}
