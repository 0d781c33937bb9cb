package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.syronix.metatrader4pro.R;

/**
 * The bar above the input that shows the message being replied to, with a button that drops it.
 */
public class ReplyBar {

    private final View panel;
    private final TextView text;

    /**
     * context and accountManager are not used; the reply views must exist under root.
     */
    public ReplyBar(Context context, View root, AccountManager accountManager) {
        panel = root.findViewById(R.id.reply_panel);
        text = root.findViewById(R.id.reply_text);
    }

    public ReplyBar setOnCloseListener(Runnable listener) {
        // Replaces any earlier close listener.
        panel.findViewById(R.id.reply_close).setOnClickListener(v -> listener.run());
        return this;
    }

    /** Shows the reply target, or hides the bar for null. */
    public void setMessage(ChatMessage message) {
        panel.setVisibility(message == null ? View.GONE : View.VISIBLE);
        if (message != null) {
            // Author and text are joined by a colon; for example, author A and text hi show as "A:
            // hi".
            text.setText(message.getAuthor() + ": " + message.getText());
        }
    }
}
