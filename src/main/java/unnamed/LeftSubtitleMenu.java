/*
 * Left-side menu that sets up SideMenu with left-hand view ids and a first argument of 2 on
 * tablets or 5 otherwise. It also manages a subtitle TextView inside the menu layout.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import net.syronix.metatrader4pro.R;

public class LeftSubtitleMenu extends SideMenu {
    public LeftSubtitleMenu(Fragment fragment, MenuListener clickListener) {
        super(DeviceInfo.isTablet() ? 2 : 5,
                R.id.left_title,
                R.id.left_menu,
                R.id.menu_other_left_button,
                fragment,
                clickListener);
    }

    @Override
    public void setSubtitle(String subtitle, int size) {
        TextView textView = getSubtitleView();
        if (textView != null) {
            textView.setText(subtitle);
            if (!DeviceInfo.isTablet()) {
                // The size is in sp and is applied only on non-tablet devices; tablets keep the
                // size set by the layout.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            // A null subtitle hides the view with GONE, so it takes no space.
            textView.setVisibility(subtitle != null ? View.VISIBLE : View.GONE);
        }
    }

    protected TextView getSubtitleView() {
        try {
            // A NullPointerException, such as one from a missing layout, becomes null, and both
            // setters treat null as nothing to update.
            return getLayout().findViewById(R.id.left_subtitle);
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public void setSubtitleColor(int colorId) {
        TextView textView = getSubtitleView();
        if (textView != null) {
            // colorId is a color resource id, resolved against the view's own context.
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorId));
        }
    }
}
