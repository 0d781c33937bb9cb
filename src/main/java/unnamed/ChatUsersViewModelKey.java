package unnamed;

import net.syronix.channels.ChatUsersViewModel;

/**
 * View model key: the class name under which the view model component maps ChatUsersViewModel.
 */
public final class ChatUsersViewModelKey {
    public static String provide() {
        // The key is the fully qualified name and changes if the class moves.
        return ChatUsersViewModel.class.getName();
    }
}
