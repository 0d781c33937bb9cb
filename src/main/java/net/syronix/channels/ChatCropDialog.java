package net.syronix.channels;

import androidx.fragment.app.DialogFragment;

/**
 * Image crop dialog; the fragment component has nothing to set on it.
 */
public class ChatCropDialog extends DialogFragment {
}
