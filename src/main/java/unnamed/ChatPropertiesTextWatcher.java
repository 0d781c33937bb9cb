package unnamed;

import android.text.Editable;

import net.syronix.channels.ChatPropertiesFragment;

public final class ChatPropertiesTextWatcher implements TextInputListener {
    public final ChatPropertiesFragment fragment;

    public ChatPropertiesTextWatcher(ChatPropertiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Text callbacks go to TextInputDefaults; only name changes reach the fragment.
        TextInputDefaults.afterTextChanged(this, editable);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        TextInputDefaults.beforeTextChanged(this, charSequence, i, i1, i2);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        TextInputDefaults.onTextChanged(this, charSequence, i, i1, i2);
    }

    /**
     * Name changes go to the fragment through its static handleNameChanged method.
     */
    @Override
    public final void onTextUpdated(String string) {
        ChatPropertiesFragment.handleNameChanged(fragment, string);
    }
}
