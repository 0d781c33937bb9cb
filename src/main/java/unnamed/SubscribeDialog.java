/*
 * Dialog fragment showing the subscription-required message with a single OK button.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import net.syronix.metatrader4pro.R;

/**
 * Tells that the chat's members and posting need a subscription.
 */
public class SubscribeDialog extends DialogFragment {

    /**
     * The chat id goes into the fragment arguments, which survive the fragment being recreated;
     * call this before the fragment is shown.
     */
    public void setChatId(long chatId) {
        Bundle args = new Bundle();
        args.putLong("chat_id", chatId);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With a null click listener, tapping OK just dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.msg_subscription_required)
                .setPositiveButton(R.string.msg_ok, null)
                .create();
    }
}
