package net.syronix.channels;

import androidx.lifecycle.ViewModel;

/**
 * View model of the chat creation screen.
 */
public class ChatCreateViewModel extends ViewModel {
}
