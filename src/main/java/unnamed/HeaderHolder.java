package unnamed;

import android.widget.TextView;

/** Holds a screen's header text view. */
public class HeaderHolder {
    public final TextView title;

    public HeaderHolder(TextView title) {
        this.title = title;
    }

    /** Sets the header's text colour from a colour resource. */
    public void setTitleColor(int colorRes) {
        // colorRes must be a colour resource id; it is resolved against the view's own context.
        title.setTextColor(title.getContext().getColor(colorRes));
    }
}
