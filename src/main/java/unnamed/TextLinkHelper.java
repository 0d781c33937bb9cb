package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Locale;

/** Text helpers of the chat screens: link labels and the soft keyboard. */
public final class TextLinkHelper {
    private TextLinkHelper() {
    }

    /** Shows the message as a link in the given colour, in the given language, opening with the listener. */
    public static void setLink(TextView view, int color, String message, View.OnClickListener listener, String language) {
        SpannableString text = new SpannableString(message);
        // Colours the whole message; exclusive at both ends, so text added at either end stays
        // uncoloured.
        text.setSpan(new ForegroundColorSpan(color), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null language leaves the view's text locale as it was.
        if (language != null)
            view.setTextLocale(new Locale(language));
        view.setText(text);
        view.setOnClickListener(listener);
    }

    /** Moves the input focus to the view and opens the soft keyboard for it. */
    public static void showKeyboard(Context context, View view) {
        // Focus comes first; the keyboard opens only for a focused view.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null)
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static boolean isKeyboardVisible(View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        // False when the view is not attached, as there are no insets yet.
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null)
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
