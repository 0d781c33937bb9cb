package net.syronix.channels;

import androidx.fragment.app.Fragment;

import unnamed.ChatStateHolder;
import unnamed.Toaster;

/**
 * Base of the chat fragments; the fragment component sets its state holder and toaster.
 */
public class ChatBaseFragment extends Fragment {
    ChatStateHolder chatStateHolder;
    Toaster toaster;
}
