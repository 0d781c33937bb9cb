package net.syronix.channels;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import net.syronix.metatrader4pro.R;
import unnamed.LoginHelper;
import unnamed.Toaster;
import unnamed.HeaderHolder;

/**
 * Base of the chat dialogs: the title in the dialog's header view, the subtitle in the host's
 * action bar, and the window bars painted in the colours the dialog gives.
 */
abstract class BaseDialogFragment extends HiltBaseFragment implements ViewHost {
    // Set by the app's graph (ChatBaseDialogInjector), as on ChatBaseDialog.
    Toaster toaster;
    LoginHelper loginHelper;

    @Override
    public void onStart() {
        // getDialog() is null when the fragment is not shown as a dialog, and getWindow() can be
        // null too; either way the bars keep their colours.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setStatusBarColor(getResources().getColor(getStatusBarColor()));
            window.setNavigationBarColor(getResources().getColor(getNavigationBarColor()));
        }
    }

    /** Shows the title in the header view (if the layout has one). */
    protected void setTitle(int titleRes) {
        // getView() is null before the view exists or after it is destroyed. Then, or when the
        // layout has no R.id.title view, bindTitle gets a null holder and shows nothing.
        View view = getView();
        TextView header = view == null ? null : view.findViewById(R.id.title);
        bindTitle(header == null ? null : new HeaderHolder(header), getString(titleRes));
    }

    /** Shows the subtitle in the host activity's action bar; null clears it. */
    protected void setSubtitle(CharSequence subtitle) {
        // A null or non-AppCompat host, or one without a support action bar, leaves the subtitle
        // unchanged.
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (bar != null)
                bar.setSubtitle(subtitle);
        }
    }

    /** Puts the title into the header; subclasses may style the holder further. */
    protected void bindTitle(HeaderHolder holder, String title) {
        // Overrides must accept a null holder, since setTitle passes one when there is no header
        // view.
        if (holder != null)
            holder.title.setText(title);
    }
}
