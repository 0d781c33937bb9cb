package net.syronix.channels;

import unnamed.BaseFragment;
import unnamed.ChatStateHolder;
import unnamed.Toaster;

/**
 * Base of the chat fragments; the fragment component sets its state holder and toaster.
 */
public class ChatBaseFragment extends BaseFragment {
    ChatStateHolder chatStateHolder;
    /**
     * ChatFragmentOld and ChatCreateFragmentNew each declare their own toaster, which hides this
     * one.
     */
    Toaster toaster;
}
