package net.syronix.channels;

import androidx.lifecycle.ViewModel;

/**
 * The message the open message menu acts on.
 */
public class MessageMenuViewModel extends ViewModel {

    private long messageId = -1;

    public void setMessage(long messageId, long chatId) {
        this.messageId = messageId;
    }

    public long getMessageId() {
        return messageId;
    }
}
