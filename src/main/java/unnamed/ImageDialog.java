package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * Image viewer dialog; the fragment component sets its account manager.
 */
public class ImageDialog extends DialogFragment {
    /**
     * Package-private so that ImageDialogInjector can set it; it stays null until that runs.
     */
    AccountManager accountManager;
}
