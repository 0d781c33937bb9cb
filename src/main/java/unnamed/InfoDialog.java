/*
 * Builds a one-button message dialog whose content is set by chained calls before it is shown.
 * setIcon, setMessage and setButton only store values in fields. onCreateView later copies them
 * into the inflated msg_info_dialog layout, so they must be set before the view is created.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import net.syronix.metatrader4pro.R;

/**
 * A message with a tinted icon and one button.
 */
public class InfoDialog extends DialogFragment {

    private int icon;
    /**
     * A color resource id, not a color value: it is resolved through ContextCompat.getColor when
     * the view is created.
     */
    private int tint;
    private String message;
    private String buttonText;
    private View.OnClickListener buttonListener;

    /**
     * Returns this so the setters can be chained, e.g. new
     * InfoDialog().setIcon(...).setMessage(...).setButton(...).
     */
    public InfoDialog setIcon(int icon, int tint) {
        this.icon = icon;
        this.tint = tint;
        return this;
    }

    public InfoDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public InfoDialog setButton(String text, View.OnClickListener listener) {
        buttonText = text;
        buttonListener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.msg_info_dialog, container, false);
        ImageView iconView = view.findViewById(R.id.info_icon);
        iconView.setImageResource(icon);
        // ColorStateList.valueOf gives one color for every state, so the icon keeps the same tint
        // whether or not it is pressed or enabled.
        iconView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), tint)));
        ((TextView) view.findViewById(R.id.info_message)).setText(message);
        Button button = view.findViewById(R.id.info_button);
        button.setText(buttonText);
        button.setOnClickListener(buttonListener);
        return view;
    }
}
