package net.syronix.common.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner pieces of the terminal's settings screens.
 */
public final class MetaTraderSpinner {
    private MetaTraderSpinner() {}

    /** The choices of a spinner, one text row each. */
    public static class Adapter<T> extends ArrayAdapter<T> {
        public Adapter(Context context, List<T> items) {
            // Uses platform layouts: a single line for the closed spinner and a taller row for
            // each entry of the open list.
            super(context, android.R.layout.simple_spinner_item, items);
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
    }
}
