package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import net.syronix.metatrader4pro.R;

/** Shows why a chat request failed: no connection, or the server not answering. */
public class ErrorDialogFactory {
    public void show(boolean connected, Activity activity) {
        // A null activity shows nothing.
        if (activity == null)
            return;
        new AlertDialog.Builder(activity)
                .setMessage(connected ? R.string.chat_server_unavailable : R.string.chat_no_connection)
                .setPositiveButton(R.string.chat_ok, null)
                .show();
    }
}
