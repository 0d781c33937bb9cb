package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * Chat settings dialog; the fragment component sets its account manager and chat settings.
 */
public class ChatSettingsDialog extends DialogFragment {
    /**
     * Package-private so ChatSettingsDialogInjector can set them; they are null until then.
     */
    AccountManager accountManager;
    ChatSettings chatSettings;
}
