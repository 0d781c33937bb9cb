package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import net.syronix.channels.ChatMessagesFragment;

/**
 * Hands every edit of the message input to the chat screen as its draft.
 */
public class MessageTextWatcher implements TextWatcher {

    private final ChatMessagesFragment fragment;

    public MessageTextWatcher(ChatMessagesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only the finished text matters, so this callback and the next do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including setText, and passes the whole text rather than just the
        // changed part.
        ChatMessagesFragment.updateDraft(fragment, s.toString());
    }
}
