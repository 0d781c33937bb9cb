package unnamed;

import android.text.Editable;

/** What a {@link TextInputListener} does on the three text watcher calls. */
public final class TextInputDefaults {
    public static void afterTextChanged(TextInputListener listener, Editable editable) {
    }

    public static void beforeTextChanged(TextInputListener listener, CharSequence text, int start, int count, int after) {
    }

    /** Hands the whole changed text to the listener. */
    public static void onTextChanged(TextInputListener listener, CharSequence text, int start, int before, int count) {
        // Sends the full text on every edit, not just the changed range from start to start plus
        // count.
        listener.onTextUpdated(String.valueOf(text));
    }
}
