package net.syronix.channels;

import androidx.lifecycle.ViewModel;

/**
 * View model of the chat properties screen.
 */
public class ChatPropertiesViewModel extends ViewModel {
}
