package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * Chat name dialog; the fragment component sets its account manager.
 */
public class ChatNameDialog extends DialogFragment {
    /**
     * Package-private so ChatNameDialogInjector can set it; it is null until then.
     */
    AccountManager accountManager;
}
