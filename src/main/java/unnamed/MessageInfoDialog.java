/*
 * Shows one message in an alert dialog with the author as the title, its time and text as the
 * body, and one OK button. setMessage must be called before the dialog is created, because
 * onCreateDialog reads message without a null check.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import net.syronix.metatrader4pro.R;

/**
 * Details of one message: author, time and text.
 */
public class MessageInfoDialog extends DialogFragment {

    private ChatMessage message;

    public MessageInfoDialog setMessage(ChatMessage message) {
        this.message = message;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button has a null listener, so pressing it only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(message.getAuthor())
                .setMessage(DateFormat.format("yyyy-MM-dd HH:mm", message.getTs()) + "\n" + message.getText())
                .setPositiveButton(R.string.msg_ok, null)
                .create();
    }
}
