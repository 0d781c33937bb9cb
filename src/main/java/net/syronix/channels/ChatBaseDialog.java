package net.syronix.channels;

import androidx.fragment.app.DialogFragment;

import unnamed.LoginHelper;
import unnamed.Toaster;

/**
 * Base of the chat dialogs; the fragment component sets its toaster and login helper.
 */
public class ChatBaseDialog extends DialogFragment {
    /**
     * Package-private so ChatBaseDialogInjector can set them; they stay null until it does.
     */
    Toaster toaster;
    LoginHelper loginHelper;
}
