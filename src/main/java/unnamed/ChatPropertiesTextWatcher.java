/*
 * Text watcher for a chat properties fragment: the three standard TextWatcher callbacks go to
 * static helpers in TextInputDefaults, and onTextUpdated hands the new text to the fragment.
 */
package unnamed;

import android.text.Editable;

import net.syronix.channels.ChatPropertiesFragment;

public final class ChatPropertiesTextWatcher implements TextInputListener {
    /**
     * The fragment that receives every name change; it is set once in the constructor.
     */
    public final ChatPropertiesFragment fragment;

    public ChatPropertiesTextWatcher(ChatPropertiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each of the three callbacks passes this watcher plus the unchanged arguments, so the
        // shared helper knows which listener the event belongs to.
        TextInputDefaults.afterTextChanged(this, editable);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        TextInputDefaults.beforeTextChanged(this, text, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        TextInputDefaults.onTextChanged(this, text, start, before, count);
    }

    /**
     * Name changes go to the fragment through its static handleNameChanged method.
     */
    @Override
    public final void onTextUpdated(String string) {
        ChatPropertiesFragment.handleNameChanged(fragment, string);
    }
}
