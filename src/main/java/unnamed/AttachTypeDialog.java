/*
 * Shows the three attach choices as a list dialog and hands the tapped choice's string id to the
 * listener set beforehand.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;

import net.syronix.metatrader4pro.R;

/**
 * Asks what to attach; the listener gets the label id of the choice (photo, gallery, file).
 */
public class AttachTypeDialog extends DialogFragment {

    /**
     * The order here is the order of the items on screen.
     */
    private static final int[] TYPES = {R.string.msg_take_photo, R.string.msg_gallery, R.string.msg_file};

    private Consumer<Integer> listener;

    /**
     * Returns this so the call can be chained after construction; it must be set before the user
     * picks, since the click handler calls it directly.
     */
    public AttachTypeDialog setOnTypeSelectedListener(Consumer<Integer> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] names = new CharSequence[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) {
            names[i] = getString(TYPES[i]);
        }
        // which is the tapped item's index in names, built in the same order as TYPES, so tapping
        // the second item passes R.string.msg_gallery.
        return new AlertDialog.Builder(requireContext())
                .setItems(names, (dialog, which) -> listener.accept(TYPES[which]))
                .create();
    }
}
