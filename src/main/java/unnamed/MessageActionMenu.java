package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;

import net.syronix.channels.MessageMenuViewModel;
import net.syronix.metatrader4pro.R;

/**
 * The long-press menu of a message (reply, info), anchored at the message text; the message it
 * acts on is the one the menu view model holds when an entry is picked.
 */
public class MessageActionMenu {

    private final Activity activity;
    private final MessageMenuViewModel viewModel;
    private MenuCallback<MenuItem> callback;

    public MessageActionMenu(Activity activity, MessageMenuViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    public void setCallback(MenuCallback<MenuItem> callback) {
        // Must be set before any entry is picked, because the click handler calls it without a
        // null check.
        this.callback = callback;
    }

    /** Shows the menu at anchor, marking the message row as pressed while it is open. */
    public void show(View row, View anchor) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        // The order values 0 and 1 put reply above info.
        popup.getMenu().add(0, R.id.menu_reply, 0, R.string.msg_reply);
        popup.getMenu().add(0, R.id.menu_info, 1, R.string.msg_info);
        popup.setOnMenuItemClickListener(item -> {
            // The message id is read when an entry is picked, not when the menu is shown.
            callback.onItemSelected(new MessageMenuItem(item.getItemId(), viewModel.getMessageId()));
            return true;
        });
        // Dismiss fires both after a pick and after an outside tap, so the pressed state is always
        // cleared.
        popup.setOnDismissListener(menu -> row.setPressed(false));
        row.setPressed(true);
        popup.show();
    }
}
