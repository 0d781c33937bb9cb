/*
 * Inflates the chat header layout into a container and lets callers fill and wire it through
 * setters that return the same instance, so the calls chain. The constructor looks for the
 * container under the screen's root first and falls back to the activity's view tree. Visibility
 * is applied to the container rather than to the header, so hiding removes the whole container
 * from the layout.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.syronix.metatrader4pro.R;

/**
 * The chat's own header (icon, title, subtitle, back) placed in a container of the screen, or of
 * the activity when the screen has none (dual pane).
 */
public class ChatHeader {

    public enum Visibility { VISIBLE, HIDDEN }

    private final ViewGroup container;
    private final View header;

    public ChatHeader(Activity activity, Context context, View root, int containerId) {
        ViewGroup inScreen = root.findViewById(containerId);
        container = inScreen != null ? inScreen : activity.findViewById(containerId);
        // Clearing first keeps a reused container from holding a second header next to the old
        // one.
        container.removeAllViews();
        // With attachToRoot true, inflate returns the container itself, so the later findViewById
        // calls search the whole container.
        header = LayoutInflater.from(context).inflate(R.layout.msg_chat_header, container, true);
    }

    public ChatHeader setIcon(Drawable icon) {
        ((ImageView) header.findViewById(R.id.header_icon)).setImageDrawable(icon);
        return this;
    }

    public ChatHeader setTitle(String title) {
        ((TextView) header.findViewById(R.id.header_title)).setText(title);
        return this;
    }

    public ChatHeader setSubtitle(String subtitle) {
        ((TextView) header.findViewById(R.id.header_subtitle)).setText(subtitle);
        return this;
    }

    public ChatHeader setOnBackListener(Runnable listener) {
        header.findViewById(R.id.header_back).setOnClickListener(v -> listener.run());
        return this;
    }

    public ChatHeader setOnTitleClickListener(Runnable listener) {
        header.findViewById(R.id.header_title).setOnClickListener(v -> listener.run());
        return this;
    }

    public void show() {
        setState(Visibility.VISIBLE);
    }

    public void setState(Visibility visibility) {
        container.setVisibility(visibility == Visibility.VISIBLE ? View.VISIBLE : View.GONE);
    }
}
