package unnamed;

import net.syronix.channels.ChatDialogViewModel;

/**
 * View model key: the class name under which the view model component maps ChatDialogViewModel.
 */
public final class ChatDialogViewModelKey {
    public static String provide() {
        // The key is the fully qualified name and changes if the class moves.
        return ChatDialogViewModel.class.getName();
    }
}
