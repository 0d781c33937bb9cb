package net.syronix.channels;

import unnamed.ChatDialogStore;

/**
 * Chat dialogs list of the channels; its dialog store is set after the common fields.
 */
public class ChatDialogsFragmentChannels extends ChatDialogsChannelsInjector {
    /**
     * Package-private so ChatDialogsInjector can set it; it stays null until then.
     */
    ChatDialogStore chatDialogStore;
}
