/*
 * Text-change listener for the chat creation screen. The three standard editing callbacks are
 * delegated to TextInputDefaults helpers, with this listener passed along. onTextUpdated forwards
 * the text to ChatCreateFragment.handleTextChanged for the held fragment.
 */
package unnamed;

import android.text.Editable;

import net.syronix.channels.ChatCreateFragment;

public final class ChatCreateTextListener
    implements TextInputListener
{
    public final ChatCreateFragment fragment;

    public ChatCreateTextListener(ChatCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        TextInputDefaults.afterTextChanged(this, editable);
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        TextInputDefaults.beforeTextChanged(this, charsequence, i, j, k);
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        TextInputDefaults.onTextChanged(this, charsequence, i, j, k);
    }

    @Override
    public final void onTextUpdated(String s) {
        // Passes the stored fragment explicitly because handleTextChanged is static.
        ChatCreateFragment.handleTextChanged(fragment, s);
    }
}
