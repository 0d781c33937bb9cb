package unnamed;

import android.text.TextWatcher;

/** A text watcher that is told the whole text after each change. */
public interface TextInputListener extends TextWatcher {
    /**
     * Receives the full text, not the changed range, after each edit.
     */
    void onTextUpdated(String text);
}
